/*
 * Sorts a CityBean list in place by city name in Chinese-locale collation order, using
 * ChinsesCharComp.
 */
package com.cts.recruit.jenn;

import com.cts.recruit.beans.CityBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChineseCharacterSort {

	public static void sort(List<CityBean> list) {
		Comparator<Object> cmp = new ChinsesCharComp();
		Collections.sort(list, cmp);
	}


}
