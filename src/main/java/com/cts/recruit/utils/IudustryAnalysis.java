/*
 * Parses the bundled asset iudustry.xml into a two-level list of industry categories. A pull
 * parser walks the events once. A firstNode start tag creates a new first-level entity, and a
 * secondNode start tag creates a new second-level one. End tags attach the finished second-level
 * entity to the current first-level one, and the finished first-level entity to the result list,
 * so document order is kept.
 */
package com.cts.recruit.utils;

import android.app.Activity;
import android.content.res.AssetManager;
import android.util.Xml;

import com.cts.recruit.beans.IudustryFirstNodeEntity;
import com.cts.recruit.beans.IudustrySecondNodeEntity;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class IudustryAnalysis {
	private static String IUDUSTRY_NAME ="iudustry.xml";
	/**
	 * Errors from opening the asset or parsing are thrown to the caller.
	 */
	public List<IudustryFirstNodeEntity> analysis(Activity activity) throws Exception{
		  AssetManager mAsset=activity.getAssets();
		  InputStream mInput=mAsset.open(IUDUSTRY_NAME);
		  XmlPullParser  mPullParser=Xml.newPullParser();
		  mPullParser.setInput(mInput,"utf-8");
		  int mEventType=mPullParser.getEventType();
		  IudustryFirstNodeEntity mFirstNodeEntity = null;
		  IudustrySecondNodeEntity mSecondNodeEntity = null;
		  List<IudustryFirstNodeEntity> iudustry =new ArrayList<IudustryFirstNodeEntity>();
		  while (mEventType!=XmlPullParser.END_DOCUMENT) {
			switch (mEventType) {
			case XmlPullParser.START_TAG:
				if("firstNode".equals(mPullParser.getName())){
					mFirstNodeEntity=new IudustryFirstNodeEntity();
					// Attributes are read by position, so the XML must list the id first and the
					// name second.
					mFirstNodeEntity.firstNodeId=mPullParser.getAttributeValue(0);
					mFirstNodeEntity.firstNodeName=mPullParser.getAttributeValue(1);
				}
				if("secondNode".equals(mPullParser.getName())){
					mSecondNodeEntity=new IudustrySecondNodeEntity();
					mSecondNodeEntity.secondNodeId=mPullParser.getAttributeValue(0);
					mSecondNodeEntity.secondNodeName=mPullParser.getAttributeValue(1);
				}
				break;

			case XmlPullParser.END_TAG:
				if("firstNode".equals(mPullParser.getName())){
					// A first-level entity is added only at its end tag, after all its children
					// have been attached.
					iudustry.add(mFirstNodeEntity);
				}
				if("secondNode".equals(mPullParser.getName())){
					// This expects each secondNode to sit inside a firstNode; if none has been
					// seen yet, mFirstNodeEntity is null and this throws.
					mFirstNodeEntity.secondNode.add(mSecondNodeEntity);
				}
				break;
			}
			mEventType=mPullParser.next();
		}
		return iudustry;
	}
}
