/*
 * Describes one scored questionnaire item: its id, name, score, allowed minimum and maximum, the
 * chosen number or chosen text, and a list of AnswerEntity children. The two constructors differ
 * only in whether the sixth argument fills select_number or select_text, and both set select_type
 * to 0. Every field is public and also has a camelCase getter and setter over the same storage.
 * The class also carries the ANSWER_TYPE_ integer codes, and most of their values match
 * AnswerScoreEntity's TYPE_ codes.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class AnswerEntityV1 implements Serializable{
	/**
	 * A fixed serialVersionUID keeps Java-serialized instances readable after compatible field
	 * changes; changing this number makes previously serialized data fail to load.
	 */
	private static final long serialVersionUID = 9049432322990377433L;
	
	public double score;//选择的分数
	public int item_id;
	public String item_name;
	
	/**
	 * Neither constructor sets anything but 0 here; only setSelectType or direct field access
	 * gives it another value.
	 */
	public int select_type;
	/**
	 * Held by reference: the constructors and setChildList store the caller's list, so later
	 * changes to that list show through this object.
	 */
	public ArrayList<AnswerEntity> child_list;
	public int max_number;
	public int min_number;

	/**
	 * Kept as a double while min_number and max_number are int, so a chosen value such as 2.5 is
	 * stored exactly with whole-number bounds 0 and 10; nothing here checks it against those
	 * bounds.
	 */
	public double select_number;	   //选择的数字
	public String select_text;  //选择的文字

	
	
	public AnswerEntityV1(){}
	/**
	 * Numeric form: fills select_number and leaves select_text null.
	 */
	public AnswerEntityV1(int item_id,String item_name,double score,int max_number,int min_number,double select_number,
			ArrayList<AnswerEntity> child_list){
		this();
		this.item_id=item_id;
		this.item_name=item_name;
		this.score=score;
		this.max_number=max_number;
		this.min_number=min_number;
		this.select_number = select_number;
		this.child_list=child_list;
		this.select_type=0;
	}
	
	/**
	 * Text form: fills select_text and leaves select_number at 0.0; a literal null sixth argument
	 * resolves to this overload, since a double parameter cannot take null.
	 */
	public AnswerEntityV1(int item_id,String item_name,double score,int max_number,int min_number,String select_text, 
			ArrayList<AnswerEntity> child_list){
		this();
		this.item_id=item_id;
		this.item_name=item_name;
		this.score=score;
		this.max_number=max_number;
		this.min_number=min_number;
		this.select_text = select_text;
		this.child_list=child_list;
		this.select_type=0;
	}
	
	
	public int getItemId() {
		return item_id;
	}
	public void setItemId(int item_id) {
		this.item_id = item_id;
	}
	public String getItemName() {
		return item_name;
	}
	public void setItemName(String item_name) {
		this.item_name = item_name;
	}
	public int getSelectType() {
		return select_type;
	}
	public void setSelectType(int select_type) {
		this.select_type = select_type;
	}
	public ArrayList<AnswerEntity> getChildList() {
		return child_list;
	}
	public void setChildList(ArrayList<AnswerEntity> child_list) {
		this.child_list = child_list;
	}
	public int getMaxNumber() {
		return max_number;
	}
	public void setMaxNumber(int max_number) {
		this.max_number = max_number;
	}
	public int getMinNumber() {
		return min_number;
	}
	public void setMinNumber(int min_number) {
		this.min_number = min_number;
	}
	public double getSelectNumber() {
		return select_number;
	}
	public void setSelectNumber(double select_number) {
		this.select_number = select_number;
	}
	public String getSelectText() {
		return select_text;
	}
	public void setSelectText(String select_text) {
		this.select_text = select_text;
	}
	public double getScore() {
		return score;
	}
	public void setScore(double score) {
		this.score = score;
	}
	

	/**
	 * Codes are neither contiguous nor sorted: 35, 45 to 53, 56, 62 and 71 to 74 have no constant,
	 * and 61 is declared after 63 to 66, so search for a value before adding one to avoid a clash.
	 */
	public static final int ANSWER_TYPE_DAS28 = 1;//DAS28
	public static final int ANSWER_TYPE_HAQ = 2;//HAQ
	public static final int ANSWER_TYPE_ACR = 3;//ACR
	public static final int ANSWER_TYPE_EULAR = 4;//EULAR
	public static final int ANSWER_TYPE_DIAGOUT = 5;//DIAGOUT
	public static final int ANSWER_TYPE_EVAGOUT = 6;//EVAGOUT
	public static final int ANSWER_TYPE_NYCSTANDARD = 7;//NYCSTANDARD
	public static final int ANSWER_TYPE_ESSG = 8;//ESSG
	public static final int ANSWER_TYPE_ASAS = 9;//ASAS
	public static final int ANSWER_TYPE_ASDAS = 10;//ASDAS
	public static final int ANSWER_TYPE_MS = 11;//MS
	public static final int ANSWER_TYPE_SLE = 12;//SLE
	public static final int ANSWER_TYPE_LN = 13;//LN
	public static final int ANSWER_TYPE_DIASLE = 14;//DIASLE
	public static final int ANSWER_TYPE_EGFR = 15;//EGFR
	public static final int ANSWER_TYPE_CEGFR = 16;//CEGFR
	public static final int ANSWER_TYPE_CCR = 17;//CCR
	public static final int ANSWER_TYPE_UPR = 18;//UPR
	public static final int ANSWER_TYPE_DIAIGA = 19;//DIAIGA
	public static final int ANSWER_TYPE_EVAIGA = 20;//EVAIGA
	public static final int ANSWER_TYPE_EVAGOUT_TWO = 21;//EVAGOUT_TWO
	public static final int ANSWER_TYPE_EPI = 22;//EPI
	public static final int ANSWER_TYPE_SF36_PF = 23;//SF36_PF
	public static final int ANSWER_TYPE_SF36_RP = 24;//SF36_RP
	public static final int ANSWER_TYPE_SF36_RE = 25;//SF36_RE
	public static final int ANSWER_TYPE_SF36_VT = 26;//SF36_VT
	public static final int ANSWER_TYPE_SF36_MH = 27;//SF36_MH
	public static final int ANSWER_TYPE_SF36_SF = 28;//SF36_SF
	public static final int ANSWER_TYPE_SF36_BP = 29;//SF36_BP
	public static final int ANSWER_TYPE_SF36_GH = 30;//SF36_GH
	public static final int ANSWER_TYPE_SF36_HT = 31;//SF36_HT
	public static final int ANSWER_TYPE_SF36_MHT = 32;//SF36_MHT
	public static final int ANSWER_TYPE_SF36_PHT = 33;//SF36_PHT
	public static final int ANSWER_TYPE_SF36_TOTAL = 34;//SF36_TOTAL
	public static final int ANSWER_TYPE_HADS_ANX = 36;//HADS_ANX
	public static final int ANSWER_TYPE_HADS_DEP = 37;//HADS_DEP
	public static final int ANSWER_TYPE_EVABD_BDCAF = 38;//EVABD_BDCAF
	public static final int ANSWER_TYPE_EVABD_EMRAI = 39;//EVABD_EMRAI
	public static final int ANSWER_TYPE_DIABD = 40;//DIABD
	public static final int ANSWER_TYPE_DIAOA_CC = 41;//DIAOA_CC
	public static final int ANSWER_TYPE_EVAOA = 42;//EVAOA
	/**
	 * Value 43 is named ANSWER_TYPE_DIAOA_CRC here, while AnswerScoreEntity names the same value
	 * TYPE_DIABD_CRC; match codes between the two classes by value, not by name.
	 */
	public static final int ANSWER_TYPE_DIAOA_CRC = 43;//DIAOA_CRC
	public static final int ANSWER_TYPE_WOMAC = 44;//WOMAC
	public static final int ANSWER_TYPE_DIAPSA_PASE = 63;//DIAPSA_PASE
	public static final int ANSWER_TYPE_DIAPSA_PASQ = 64;//DIAPSA_PASQ
	public static final int ANSWER_TYPE_DIAPSA_PEST = 65;//DIAPSA_PEST
	public static final int ANSWER_TYPE_DIAPSA_EARP = 66;//DIAPSA_EARP
	public static final int ANSWER_TYPE_EVAPSA_PASI = 61;//EVAPSA_PASI
	public static final int ANSWER_TYPE_EVAPSA_BSA = 67;//EVAPSA_BSA
	public static final int ANSWER_TYPE_EVAPSA_TOTAL = 68;//EVAPSA_TOTAL
	public static final int ANSWER_TYPE_DIAPSA_SURVEY_NEXT = 69;//DIAPSA_SURVEY_NEXT
	public static final int ANSWER_TYPE_DIAPSA_SURVEY = 70;//DIAPSA_SURVEY
	public static final int ANSWER_TYPE_SDAI = 54;//SDAI
	public static final int ANSWER_TYPE_CDAI = 55;//CDAI
	
	
	/**
	 * 75, 77 and 78 share their values with AnswerScoreEntity's TYPE_EVAPSA_PSS,
	 * TYPE_EVAPSA_BASDAI and TYPE_EVAPSA_BASFI under different names; 76 has no counterpart there.
	 */
	public static final int ANSWER_TYPE_ASS_BASDAI = 76;//ASS_BASDAI
	public static final int ANSWER_TYPE_ASS_ESSPRI = 75;//ESSPRI
	public static final int ANSWER_TYPE_ASS_BASFI_RESULT = 78;//ASS_BASFI_RESULT
	public static final int ANSWER_TYPE_ASS_BASDAI_RESULT = 77;//ASS_BASDAI_RESULT
	
	/**
	 * These four codes, 57 to 60, exist only in this class.
	 */
	public static final int ANSWER_TYPE_TABP_TOTAL = 60;//ANSWER_TYPE_TABP_TOTAL
	public static final int ANSWER_TYPE_TABP_TH= 58;//ANSWER_TYPE_TABP_TH
	public static final int ANSWER_TYPE_TABP_L = 57;//ANSWER_TYPE_TABP_L
	public static final int ANSWER_TYPE_TABP_CH = 59;//ANSWER_TYPE_TABP_CH
}
