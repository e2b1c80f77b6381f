/*
 * Single argument-free callback, onCirculationCommonAdded, which carries no data about the entry
 * itself.
 */
package com.bratevex.xkkspy.listener;

public interface OnCirculationCommonListener {
    void onCirculationCommonAdded();
}
