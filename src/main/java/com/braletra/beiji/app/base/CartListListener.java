/*
 * Callback that receives each cart item list a successful price response parses.
 */
package com.braletra.beiji.app.base;

import com.braletra.beiji.model.CartParams;

import java.util.List;

public interface CartListListener {
    /**
     * 更新列表
     */
    void onListUpdated(List<CartParams> items);
}
