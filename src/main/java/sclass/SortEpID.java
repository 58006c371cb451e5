/*
 * Ranks event IDs by their position in two fixed lists and derives a severity level (2, 1 or 0)
 * and a restore flag from that position. In sortMessages the order, not the ID values, defines the
 * bands, with ID 5 and ID 17 as the band starts. sortLastEvents is consulted only by
 * getLastEventLevelFromID, for IDs absent from sortMessages, with 402 and 401 as its band starts.
 * Moving an ID in either list changes its level, and for sortMessages its restore status too.
 */
package sclass;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;

public class SortEpID {

	/**
	 * Holds 79 IDs: indexes 0–7 (IDs 1 to 4, 205, 209, 208, 207) are level 2, indexes 8–53 (ID 5
	 * through ID 210) are level 1, and indexes from 54 (ID 17) on are level 0.
	 */
	public final static ArrayList sortMessages ;
	/**
	 * Fallback order: the first 17 entries (418–425, 417, 409–416) are level 2, 402 alone is level
	 * 1, and 401 and 403–408 are level 0.
	 */
	public final static ArrayList sortLastEvents;

	
	static{
		sortMessages = new ArrayList();
		sortMessages.add(new Integer(1)); 
		sortMessages.add(new Integer(2));		  
		sortMessages.add(new Integer(3));
		sortMessages.add(new Integer(4));
		sortMessages.add(new Integer(205));
		sortMessages.add(new Integer(209));
		sortMessages.add(new Integer(208));
		sortMessages.add(new Integer(207));
		sortMessages.add(new Integer(5));		 
		sortMessages.add(new Integer(16));	
		sortMessages.add(new Integer(7));		 
		sortMessages.add(new Integer(8));
		sortMessages.add(new Integer(45));
		sortMessages.add(new Integer(9)); 	
		sortMessages.add(new Integer(10));
		sortMessages.add(new Integer(12));
		sortMessages.add(new Integer(13));
		sortMessages.add(new Integer(11));
		sortMessages.add(new Integer(14));
		sortMessages.add(new Integer(15));		
		sortMessages.add(new Integer(33));
		sortMessages.add(new Integer(35));
		sortMessages.add(new Integer(36));
		sortMessages.add(new Integer(44));
		sortMessages.add(new Integer(37));
		sortMessages.add(new Integer(38));
		sortMessages.add(new Integer(39));
		sortMessages.add(new Integer(40));
		sortMessages.add(new Integer(41));
		sortMessages.add(new Integer(42));
		sortMessages.add(new Integer(49));
		sortMessages.add(new Integer(50));
		sortMessages.add(new Integer(51));
		sortMessages.add(new Integer(34));	
		sortMessages.add(new Integer(52));	
		sortMessages.add(new Integer(53));
		sortMessages.add(new Integer(54));
		sortMessages.add(new Integer(55));
		sortMessages.add(new Integer(57));	
		sortMessages.add(new Integer(58));
		sortMessages.add(new Integer(56));
		sortMessages.add(new Integer(43));		
		sortMessages.add(new Integer(206));
		sortMessages.add(new Integer(203));
		sortMessages.add(new Integer(204));
		sortMessages.add(new Integer(301));
		sortMessages.add(new Integer(303));
		sortMessages.add(new Integer(305));
		sortMessages.add(new Integer(307));
		sortMessages.add(new Integer(309));
		sortMessages.add(new Integer(311));
		sortMessages.add(new Integer(313));
		sortMessages.add(new Integer(315));
		sortMessages.add(new Integer(210));
		sortMessages.add(new Integer(17));
		sortMessages.add(new Integer(6));
		sortMessages.add(new Integer(18));
		sortMessages.add(new Integer(19));
		sortMessages.add(new Integer(20));
		sortMessages.add(new Integer(21));
		sortMessages.add(new Integer(22));
		sortMessages.add(new Integer(23));
		sortMessages.add(new Integer(24));		
		sortMessages.add(new Integer(25));
		sortMessages.add(new Integer(26));
		sortMessages.add(new Integer(27));
		sortMessages.add(new Integer(28));
		sortMessages.add(new Integer(29));
		sortMessages.add(new Integer(30));
		sortMessages.add(new Integer(31));
		sortMessages.add(new Integer(32));
		sortMessages.add(new Integer(302));
		sortMessages.add(new Integer(304));
		sortMessages.add(new Integer(306));
		sortMessages.add(new Integer(308));
		sortMessages.add(new Integer(310));
		sortMessages.add(new Integer(312));
		sortMessages.add(new Integer(314));
		sortMessages.add(new Integer(316));		
		
		sortLastEvents = new ArrayList();
		sortLastEvents.add(new Integer(418));
		sortLastEvents.add(new Integer(419));		  
		sortLastEvents.add(new Integer(420));
		sortLastEvents.add(new Integer(421));
		sortLastEvents.add(new Integer(422));
		sortLastEvents.add(new Integer(423));
		sortLastEvents.add(new Integer(424));
		sortLastEvents.add(new Integer(425));	
		sortLastEvents.add(new Integer(417));		 
		sortLastEvents.add(new Integer(409));
		sortLastEvents.add(new Integer(410));
		sortLastEvents.add(new Integer(411));
		sortLastEvents.add(new Integer(412));
		sortLastEvents.add(new Integer(413));
		sortLastEvents.add(new Integer(414));
		sortLastEvents.add(new Integer(415));
		sortLastEvents.add(new Integer(416));
		sortLastEvents.add(new Integer(402));
		sortLastEvents.add(new Integer(401));	
		sortLastEvents.add(new Integer(403));
		sortLastEvents.add(new Integer(404));
		sortLastEvents.add(new Integer(405));
		sortLastEvents.add(new Integer(406));
		sortLastEvents.add(new Integer(407));
		sortLastEvents.add(new Integer(408));
		
	}
	public static int  getEventLevelFromID(int epId) {
		// An unknown ID gives index -1, which getEventLevelFromIndex maps to level 0.
		int index =  sortMessages.indexOf(new Integer(epId));
		return getEventLevelFromIndex(index);
	}
	
	public static int getEventLevelFromIndex(int index){
		if(index==-1){
			return 0;
		}
		// The boundaries are looked up on every call, so they follow their IDs if entries move: ID
		// 5 at index 8 starts level 1, and ID 17 at index 54 starts level 0.
		if(index<sortMessages.indexOf(new Integer(5))){
			return 2;
		}else if(index< sortMessages.indexOf(new Integer(17))){
			return 1;
		}else{
			return 0;
		}
	}
	
	public static int getEpIDFromIndex(int index){
		// Out-of-range indexes, whether negative or at least the list size, give -1 instead of
		// throwing.
		if(index>=0 && index <sortMessages.size()){
			return (Integer) sortMessages.get(index);
		}else{
			return -1;
		}
	}
	
	public static int getEventSize(){
		return sortMessages.size();
	}
	
	public static boolean isRestoreEvent(int evId){
		int index=sortMessages.indexOf(new Integer(evId));
		// Only indexes 54 and 55 (IDs 17 and 6) fall in this first band, so IDs 18 to 32 that
		// follow them are not restore events; an unknown ID has index -1 and fails both bands.
		if( index>=sortMessages.indexOf(new Integer(17)) && index<=sortMessages.indexOf(new Integer(6))){
			return true;
		}
		
		// Indexes 71–78, which hold the even IDs 302 to 316.
		if( index>=sortMessages.indexOf(new Integer(302)) && index<=sortMessages.indexOf(new Integer(316))){
			return true;
		}
		
		return false;
	}
	
	public static int getLastEventLevelFromID(int id) {
		// sortMessages takes precedence when an ID is in both lists; as filled here the two lists
		// share no IDs.
		int index =sortMessages.indexOf(new Integer(id));
		if(index==-1){
			index =sortLastEvents.indexOf(new Integer(id));
			return  getLastEventLevelFromIndex(index);
		}
		
		return getEventLevelFromIndex(index);
	}
	
	private static int getLastEventLevelFromIndex(int index) {
		if(index==-1){
			return 0;
		}
		// For example, 418 at index 0 is below 402's index 17 and gets level 2, 402 at index 17
		// gets level 1, and 401 at index 18 and everything after it get level 0.
		if(index<sortLastEvents.indexOf(new Integer(402))){
			return 2;
		}else if(index< sortLastEvents.indexOf(new Integer(401))){
			return 1;
		}else{
			return 0;
		}
		
	}
	
	public static void main(String[] args){
		// Loads the elements of sortMessages into a SortedList, sorts them by numeric value and
		// walks the result, leaving sortedResult at the last element yielded; nothing is printed
		// or returned.
		SortedList sortedList = new SortedList();
		Comparator comparator = new Comparator(){
			public int compare(Object o1, Object o2) {
				// Compares by Integer value, so any element that is not an Integer throws
				// ClassCastException.
				return ((Integer)o1).compareTo((Integer)o2);
			}

			public boolean equals(Object obj) {
				return false;
			}
		};
		sortedList.setComparator(comparator);
		sortedList.addAll(sortMessages);
		sortedList.sort();
		
		Integer sortedResult = null;
		Iterator ir = sortedList.iterator();
		while(ir.hasNext()) {
			sortedResult = (Integer)ir.next();
		}
	}
	
}
