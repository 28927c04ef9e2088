package com.renreria.ylg.activity;

/**
 * The company structure, opened from the me tab and the phone book: the company's departments,
 * each opened level by level with its path shown above, its sub-departments and its people. It is
 * the screen MyCompanyActivity holds, under the name its callers use.
 */
public class CompanyStructureActivity extends MyCompanyActivity {
}
