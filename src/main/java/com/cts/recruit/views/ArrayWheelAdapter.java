package com.cts.recruit.views;

/**
 * The items of a WheelView, shown by their toString().
 */
public class ArrayWheelAdapter<T> {

	private T[] items;

	public ArrayWheelAdapter(T[] items) {
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	public String getItem(int index) {
		return items[index].toString();
	}

}
