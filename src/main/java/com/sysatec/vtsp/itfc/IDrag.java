package com.sysatec.vtsp.itfc;

/**
 * Service Hint Interface
 */
public interface IDrag {

    Runnable hiServer();

}
