package unnamed;

/**
 * The choices of the statistics dialog: the graph type, the input entries and each panel's options.
 */
public final class StatsSettings implements Cloneable {
	StatsType type;
	EntryScope scope;
	ColumnRenderer distributionField = new FieldOption(3);
	boolean processPackageOnly;
	boolean showLegend;
	boolean showLabels;
	boolean showValues;
	boolean shortenNames;
	boolean compareActivity;
	boolean activityShowLegend;
	boolean showMarkedAsAnnotation;
	ColumnRenderer activityField = new FieldOption(3);
	/**
	 * Settings that neither options panel edits; carried over from one choice to the next
	 */
	Object extraSettings;

	public StatsSettings(StatsType type, EntryScope scope) {
		this.type = type;
		this.scope = scope;
	}

	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
