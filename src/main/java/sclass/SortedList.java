package sclass;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * A list that sorts itself with the comparator it is given.
 */
public class SortedList extends ArrayList {
	private static final long serialVersionUID = 1L;
	private Comparator comparator;

	public void setComparator(Comparator comparator) {
		this.comparator = comparator;
	}

	public void sort() {
		Collections.sort(this, comparator);
	}
}
