package com.cts.recruit.beans;

/**
 * Self evaluation of a resume (自我评价).
 */
public class SelfEvaluationBean {

}
