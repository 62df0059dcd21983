/*
 * Compares two CityBean objects by city name with a Locale.CHINA Collator, clamping the result to
 * -1, 0 or 1; non-CityBean arguments throw ClassCastException.
 */
package com.cts.recruit.jenn;

import com.cts.recruit.beans.CityBean;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

class ChinsesCharComp implements Comparator<Object>{
	@Override
	public int compare(Object o1, Object o2) {
		CityBean c1 = (CityBean)o1;
		CityBean c2 = (CityBean)o2;
		Collator myCollator = Collator.getInstance(Locale.CHINA);

		if(myCollator.compare(c1.getCityName(),c2.getCityName())<0) 
			return -1;
		if(myCollator.compare(c1.getCityName(),c2.getCityName())>0) 
			return 1;

		return 0;
	}

}
