package com.renreria.ylg.bean;

/**
 * A work module tab of the older work page. The page only declares a list of them; nothing is
 * read from one.
 */
public class WorkModuleBean {
}
