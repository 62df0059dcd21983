package com.cts.recruit.beans;

/**
 * A related or open position of a job detail (FindResDetailsBean).
 */
public class RelatedPosition {

}
