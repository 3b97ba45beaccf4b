// Stand-in for the base mod's VaultStashScreen: its tabs and tab rows.
package iskallia.vault.client.gui.screen.block.vaultstash;

public class VaultStashScreen {
    public enum TabRow {
        TOP,
        BOTTOM
    }

    public enum Tab {
        ALL(TabRow.TOP, 0, 0, false, "all");

        private final TabRow row;
        private final int column;
        private final int textureColumn;
        private final boolean alignedRight;
        private final String categoryId;

        Tab(TabRow row, int column, int textureColumn, boolean alignedRight, String categoryId) {
            this.row = row;
            this.column = column;
            this.textureColumn = textureColumn;
            this.alignedRight = alignedRight;
            this.categoryId = categoryId;
        }
    }
}
