package app.usage.history;

/**
 * One level of a DIY bar: its catalog id, its quantity (MB or units) and its price.
 */
public class ChargeItem {

    private final String levelId;
    private final int level;
    private final double amount;

    public ChargeItem(String levelId, int level, double amount) {
        this.levelId = levelId;
        this.level = level;
        this.amount = amount;
    }

    public String getLevelId() {
        return levelId;
    }

    public int getLevel() {
        return level;
    }

    public double getAmount() {
        return amount;
    }
}
