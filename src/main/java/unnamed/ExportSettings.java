package unnamed;

/**
 * The choices of an export: the separator of the columns and the format of the dates.
 */
public final class ExportSettings {
	String separator = ",";
	String dateFormat = "yyyy-MM-dd HH:mm:ss.SSS";
}
