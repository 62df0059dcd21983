/*
 * Parses the bundled asset position.xml into a three-level list of job categories. A single
 * pull-parser pass creates an entity at each firstNode, secondNode or thirdNode start tag, with
 * the id from the first attribute and the name from the second. At each end tag, the finished node
 * is attached to its current parent: a third level to the current second level, a second level to
 * the current first level, and a first level to the result list. Document order is kept.
 */
package com.cts.recruit.utils;

import android.app.Activity;
import android.content.res.AssetManager;
import android.util.Xml;

import com.cts.recruit.beans.PositionFirstNodeEntity;
import com.cts.recruit.beans.PositionSecondNodeEntity;
import com.cts.recruit.beans.PositionThirdNodeEntity;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class PositionAnalysis {
	private static String POSITION_NAME ="position.xml";
	public List<PositionFirstNodeEntity> analysis(Activity activity) throws Exception{
		  AssetManager mAsset=activity.getAssets();
		  InputStream mInput=mAsset.open(POSITION_NAME);
		  XmlPullParser  mPullParser=Xml.newPullParser();
		  mPullParser.setInput(mInput,"utf-8");
		  int mEventType=mPullParser.getEventType();
		  PositionFirstNodeEntity mFirstNodeEntity = null;
		  PositionSecondNodeEntity mSecondNodeEntity = null;
		  // These three locals hold the most recent node of each level and act as the current
		  // parents for the nodes nested inside them.
		  PositionThirdNodeEntity mPositionThirdNodeEntity = null;
		  List<PositionFirstNodeEntity> position =new ArrayList<PositionFirstNodeEntity>();
		  while (mEventType!=XmlPullParser.END_DOCUMENT) {
			switch (mEventType) {
			case XmlPullParser.START_TAG:
				if("firstNode".equals(mPullParser.getName())){
					mFirstNodeEntity=new PositionFirstNodeEntity();
					mFirstNodeEntity.firstNodeId=mPullParser.getAttributeValue(0);
					mFirstNodeEntity.firstNodeName=mPullParser.getAttributeValue(1);
				}
				if("secondNode".equals(mPullParser.getName())){
					mSecondNodeEntity=new PositionSecondNodeEntity();
					mSecondNodeEntity.secondNodeId=mPullParser.getAttributeValue(0);
					mSecondNodeEntity.secondNodeName=mPullParser.getAttributeValue(1);
				}
				if("thirdNode".equals(mPullParser.getName())){
					mPositionThirdNodeEntity=new PositionThirdNodeEntity();
					// As with the other levels, the id must be the first attribute and the name
					// the second.
					mPositionThirdNodeEntity.thirdNodeId=mPullParser.getAttributeValue(0);
					mPositionThirdNodeEntity.thirdNodeName=mPullParser.getAttributeValue(1);
				}
				break;
			case XmlPullParser.END_TAG:
				if("firstNode".equals(mPullParser.getName())){
					position.add(mFirstNodeEntity);
				}
				if("secondNode".equals(mPullParser.getName())){
					// The second-level entity is attached only after its third-level children have
					// been added at their own end tags.
					mFirstNodeEntity.secondNode.add(mSecondNodeEntity);
				}
				if("thirdNode".equals(mPullParser.getName())){
					// This expects each thirdNode to be nested in a secondNode, itself inside a
					// firstNode; otherwise mSecondNodeEntity may be null here and this throws.
					mSecondNodeEntity.thirdNode.add(mPositionThirdNodeEntity);
				}
				break;
			
			}
			mEventType=mPullParser.next();
		}
		return position;
	}
}
