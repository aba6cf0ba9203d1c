package com.sysatec.vtsp.views.multiselect;

/**
 * An entry of a multi-select list. Its users only declare lists of it, so it carries no data yet.
 */
public class ItemTO {
}
