// Stand-in for the base mod's VaultStashConfig: onLoad rebuilds the categories by id.
package iskallia.vault.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import iskallia.vault.config.customisation.CustomisationDiscovery;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class VaultStashConfig extends Config {
    private Item facetedFocus;
    private int logLines;
    private int logMergeSeconds;
    private List<Category> categories = new ArrayList<>();
    private List<Ladder> ladders = new ArrayList<>();
    private List<Breakdown> breakdowns = new ArrayList<>();
    private Looks looks = new Looks();
    private transient Map<String, Category> categoriesById = new HashMap<>();

    @Override
    public String getName() {
        return "vault_stash";
    }

    @Override
    protected void reset() {
        this.logLines = 100;
        this.logMergeSeconds = 5;
    }

    @Override
    protected void onLoad(Config oldConfigInstance) {
        this.categoriesById = new HashMap<>();
        for (Category category : this.categories) {
            this.categoriesById.put(category.id, category);
        }
    }

    public Category getCategory(String id) {
        return this.categoriesById.get(id);
    }

    public enum UnlockType {
        DEFAULT,
        DISCOVERY
    }

    public static class Category {
        public String id;
        public String name;
        public Item icon;
        public List<Item> items = new ArrayList<>();
        public List<ResourceLocation> itemTags = new ArrayList<>();
    }

    public static class Ladder {
        public List<LadderForm> forms = new ArrayList<>();
    }

    public static class LadderForm {
        public Item item;
        public int factor;
    }

    public static class Breakdown {
        public Item item;
        public List<BreakdownPart> into = new ArrayList<>();
    }

    public static class BreakdownPart {
        public Item item;
        public int count;
    }

    public static class Looks {
        public List<Look> models = new ArrayList<>();
        public List<Look> particles = new ArrayList<>();
    }

    public static class Look {
        public String id;
        public String name;
        public String variant;
        public String tint;
        public String sound;
        public String trail;
        public Unlock unlock;
    }

    public static class Unlock {
        public UnlockType type;
        public CustomisationDiscovery discovery;
    }
}
