/*
 * Holds a list of items handed in at construction and exposes it through a public final field.
 */
package app.data;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

import java.util.List;

import model.Item;

public class ItemHolder {

    public final List<Item> items;


    public ItemHolder(@RecentlyNonNull Context context, @RecentlyNonNull List<Item> items, @RecentlyNonNull Bundle bundle,
                      config.Option option) {
        // The caller's list is stored by reference, so later changes to that list are visible
        // through items.
        this.items = items;
    }
}
