/*
 * Receives a list of product ids and a list of ad space ids together.
 */
package com.leon.base.listener;

import java.util.List;

public interface OnAssignProductListener {
    void onAssignProduct(List<String> productIds, List<String> adSpaceIds);
}
