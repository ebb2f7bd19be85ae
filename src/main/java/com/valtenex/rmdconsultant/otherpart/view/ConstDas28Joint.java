/*
 * Static layout constants for three joint diagrams: a body view and a left and a right hand view.
 * Each diagram has a button-ID array and a default-coordinate array of ten entries each, paired by
 * index, so entry i of a coordinate array gives the pixel position for the button at entry i of
 * its ID array. BODYSIZE and JOINTSIZE give the diagram and joint sizes in pixels.
 */
package com.valtenex.rmdconsultant.otherpart.view;

import com.valtenex.rmdconsultant.R;

/**
 * The ID and coordinate arrays must keep the same length and order. Adding a joint means adding it
 * at the same index in both arrays. In the body array, x is 130 or 650, so the joints form two
 * columns of five.
 */
public class ConstDas28Joint {
	/**人体图的尺寸（像素）*/
	public static final float[] BODYSIZE = new float[]{780f, 680f};
	/**关节的尺寸 （像素，宽高）*/
	public static final float[] JOINTSIZE = new float[]{102f, 102f};
	/**身体关节按钮ID*/
	public static final int mBtnIdBody[] = new int[]{
		 R.id.btn_body_j01, R.id.btn_body_j02, R.id.btn_body_j03, R.id.btn_body_j04, R.id.btn_body_j05, R.id.btn_body_j06, R.id.btn_body_j07, R.id.btn_body_j08, R.id.btn_body_j09, R.id.btn_body_j10};
	/**身体关节默认的坐标（像素）*/
	public static final int[][] mBodyDefaultXY = new int[][]{
			 new int[]{130, 70}, new int[]{130, 215}, new int[]{130, 355}, new int[]{130, 485}, new int[]{130, 620}, new int[]{650, 70}, new int[]{650, 215}, new int[]{650, 355}, new int[]{650, 485}, new int[]{650, 620}
			};	
	/**左手关节按钮ID*/
	public static final int[] mBtnIdLeftHand = new int[]{
		 R.id.btn_lefthand_j01, R.id.btn_lefthand_j02, R.id.btn_lefthand_j03, R.id.btn_lefthand_j04, R.id.btn_lefthand_j05, R.id.btn_lefthand_j06, 
		R.id.btn_lefthand_j07, R.id.btn_lefthand_j08, R.id.btn_lefthand_j09, R.id.btn_lefthand_j10};
	/**左手关节默认坐标*/
	public static final int[][] mLeftHandDefaultXY = new int[][]{
		 new int[]{97, 290},  new int[]{175, 375}, new int[]{232, 190}, new int[]{285, 325}, new int[]{392, 160}, new int[]{386, 300}, new int[]{560, 210}, new int[]{495, 340}, new int[]{665, 425}, new int[]{560, 485}
		};
	/**右手关节按钮ID*/
	public static final int[] mBtnIdRightHand = new int[]{
		 R.id.btn_righthand_j01, R.id.btn_righthand_j02, R.id.btn_righthand_j03, R.id.btn_righthand_j04, R.id.btn_righthand_j05, R.id.btn_righthand_j06, 
		 R.id.btn_righthand_j07, R.id.btn_righthand_j08, R.id.btn_righthand_j09, R.id.btn_righthand_j10};
	/**右手关节的默认坐标**/
	public static final int[][] mRightHandDefaultXY = new int[][]{
		  new int[]{115, 425},  new int[]{220, 485}, new int[]{215, 210}, new int[]{290, 340}, new int[]{392, 160}, new int[]{398, 300}, new int[]{550, 190}, new int[]{497, 325}, new int[]{685, 290}, new int[]{610, 375}
		};

}
