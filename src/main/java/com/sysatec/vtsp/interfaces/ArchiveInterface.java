/*
 * Single-method callback that hands an ArchiveInfo to its implementer.
 */
package com.sysatec.vtsp.interfaces;

import com.sysatec.vtsp.bean.ArchiveInfo;

public interface ArchiveInterface {
    void CarChange(ArchiveInfo archiveInfo);
}
