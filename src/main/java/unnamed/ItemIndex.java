/*
 * Read-only index over ProductSource purchase records, queried fresh on every call with nothing
 * cached. getKeys and getItem work on active purchases keyed by id, while getItemNames works on
 * purchase history by name; SelectionState uses those names as preference keys.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ItemIndex {
    final ProductSource source;

    public ItemIndex(ProductSource source) {
        this.source = source;
    }


    /**
     * Null records and records with an empty id are skipped; when two records share an id, the
     * later one in the list wins.
     */
    private Map<String, PurchaseRecord> buildItemMap() {
        Map<String, PurchaseRecord> map = new HashMap<>();
        List<PurchaseRecord> items = source.getActivePurchases();
        if (items == null || items.isEmpty()) {
            return map;
        }

        for (PurchaseRecord item : items) {
            if (item == null) {
                continue;
            }

            String name = item.id; // o id é a chave do mapa
            if (TextUtils.isEmpty(name)) {
                continue;
            }

            map.put(name, item);
        }

        return map;
    }

    /**
     * Example: history records named "a", "a" and "" give ["a"]; duplicates collapse in the set,
     * and the list follows the set's hash order.
     */
    public final List<String> getItemNames() {
        Set<String> result = new HashSet<>();
        List<PurchaseRecord> items = source.getPurchaseHistory();
        if (items == null || items.isEmpty()) {
            return new ArrayList<>(result);
        }

        for (PurchaseRecord item : items) {
            if (item == null) {
                continue;
            }

            String name = item.name;
            if (TextUtils.isEmpty(name)) {
                continue;
            }

            result.add(name);
        }


        return new ArrayList<>(result);
    }

    public final List<String> getKeys() {
        return new ArrayList<>(new HashSet<>(buildItemMap().keySet()));
    }

    /**
     * The lookup is by id key, and each call rebuilds the whole map; a miss returns null.
     */
    public final PurchaseRecord getItem(String name) {
        return buildItemMap().get(name);
    }
}
