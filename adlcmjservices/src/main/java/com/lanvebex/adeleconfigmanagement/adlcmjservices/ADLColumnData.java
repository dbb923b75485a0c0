package com.lanvebex.adeleconfigmanagement.adlcmjservices;

/**
 * Helper class holding a column's title, width and alignment
 */
class ADLColumnData {
	public String m_title;
	public int m_width;
	public int m_alignment;

	/**
	 * Stores the values as given, without checking them.
	 */
	public ADLColumnData(String title, int width, int alignment) {
		m_title = title;
		m_width = width;
		m_alignment = alignment;
	}
}
