/*
 * Concrete model with no requests; all of its behaviour comes from BaseModel<ApiService>.
 */
package com.mirira.module.my.classes;

public class MyEntryClassesModel extends MyEntryClassesContract.Model {
}
