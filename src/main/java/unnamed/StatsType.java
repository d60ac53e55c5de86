/*
 * The two kinds of statistics; each StatsPanel reports one through getType.
 */
package unnamed;

public enum StatsType {
    DISTRIBUTION,
    ACTIVITY;
}
