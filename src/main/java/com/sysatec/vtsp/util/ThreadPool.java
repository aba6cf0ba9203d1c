/*
 * init creates the shared executor and run submits tasks to it; run does nothing before init has
 * been called. init(1) gives three fixed threads, and zero or less gives a cached pool.
 */
package com.sysatec.vtsp.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {

	static ExecutorService threadPool;

	public static void init(int corePoolSize) {
		//创建线程池
		if (corePoolSize > 0) {
			threadPool = Executors.newFixedThreadPool(corePoolSize < 3 ? 3 : corePoolSize);
		} else {
			threadPool = Executors.newCachedThreadPool();
		}
	}

	public static synchronized void run(Runnable runnable) {
		if (threadPool != null) {
			threadPool.execute(runnable);
		}
	}
}
