/*
 * Declares one callback, showTrueOrFalse, for exercise fragments to call.
 */
package com.mirira.module.common;

public interface ExerciseFragmentListener {

    void showTrueOrFalse();
}
