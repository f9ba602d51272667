package gov.zenleza.ncct.cpcat.bean;

import java.util.Comparator;

/**
 * Orders by name length only.
 */
public class IndexStrucCmp implements Comparator<IndexStruc> {
	@Override
    public int compare(IndexStruc o1, IndexStruc o2) {
		// shorter names first; equal lengths compare as equal
		return Integer.compare(o1.name.length(), o2.name.length());
	}
}
