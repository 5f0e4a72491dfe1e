package app.db;

/**
 * The entries database's type converters. Every column of table_entries is a plain string or
 * number, so it holds no converter (EntriesDatabase_Impl requires none for EntryDao).
 */
public final class EntryConverters {
}
