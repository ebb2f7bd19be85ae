package com.valtenex.rmdconsultant.otherpart.fragment;

import android.widget.TextView;

import com.valtenex.rmdconsultant.R;
import com.valtenex.rmdconsultant.otherpart.framework.app.BaseFragment;
import com.valtenex.rmdconsultant.otherpart.util.DateUtils;
import com.valtenex.rmdconsultant.otherpart.view.DialogDateView;
import com.valtenex.rmdconsultant.otherpart.view.TrendChartView;
import java.util.HashMap;

/**
 * Keeps one begin/end pair per evaluation index so that each chart's range survives later picks on
 * other charts. Every confirmed date re-queries only the chart it belongs to.
 */
public class TrendDiseaseEvaluationFragment extends BaseFragment {
    private DialogDateView dtv;

    /**
     * Series caches for the shared egfr chart. They are cleared together whenever either egfr
     * bound changes, and no other branch touches them.
     */
    HashMap<String , TrendChartView.TrendViewEntity> map_egfr = new HashMap<String , TrendChartView.TrendViewEntity>();
    HashMap<String , TrendChartView.TrendViewEntity> map_cegfr = new HashMap<String , TrendChartView.TrendViewEntity>();
    HashMap<String , TrendChartView.TrendViewEntity> map_epi = new HashMap<String , TrendChartView.TrendViewEntity>();

    /**
     * Each pair starts empty and is filled only by refreshEvaluateTrend. A begin date may be set
     * without an end date and the reverse, so a query can go out with one bound still empty.
     */
    private String begindate_das28 = "";
    private String enddate_das28 = "";
    private String begindate_haq = "";
    private String enddate_haq = "";
    private String begindate_sdai = "";
    private String enddate_sdai = "";
    private String begindate_cdai = "";
    private String enddate_cdai = "";
    private String begindate_asdas = "";
    private String enddate_asdas = "";
    private String begindate_sledai = "";
    private String enddate_sledai = "";
    private String begindate_egfr = "";
    private String enddate_egfr = "";
    private String begindate_ccr = "";
    private String enddate_ccr = "";
    private String begindate_bdcaf = "";
    private String enddate_bdcaf = "";
    private String begindate_emrai = "";
    private String enddate_emrai = "";
    private String begindate_oa = "";
    private String enddate_oa = "";
    private String begindate_womac = "";
    private String enddate_womac = "";
    private String begindate_pasi = "";
    private String enddate_pasi = "";
    private String begindate_bsa = "";
    private String enddate_bsa = "";
    private String begindate_basdai = "";
    private String enddate_basdai = "";
    private String begindate_basfi = "";
    private String enddate_basfi = "";
    private String begindate_esspri = "";
    private String enddate_esspri = "";
    private String begindate_igg4 = "";
    private String enddate_igg4 = "";

    /**
     * Opens one date picker for a label. min and max bound the selectable days, and the three type
     * arguments are captured unchanged for the refresh that runs on confirm. Cancelling leaves the
     * label and all stored ranges untouched.
     */
    private void showDateDialog(final TextView tv, String min, String max, final int questionnaire_type, final int answer_type, final int date_type) {
        // Only one picker is kept. An open one is dismissed before dtv is replaced, otherwise it
        // would stay on screen with no field pointing to it.
        if (dtv != null && dtv.isShowing()) {
            dtv.dismiss();
        }
        dtv = new DialogDateView(getActivity(), R.style.dialog);
        dtv.setMinDate(min);
        dtv.setMaxDate(max);
        // The picker starts at the label's current text. After a confirm that text is in
        // yyyy-MM-dd form, so the picker reopens on the last chosen day.
        dtv.setDate(tv.getText().toString().trim());
        dtv.resetDate();
        dtv.setDialogCallBack(new DialogDateView.DialogCallBack() {
            @Override
            public void cancel() {
            }

            @Override
            public void confirm(String date, int year, int month, int day) {
                // The label shows the dashed form, while the refresh below gets the raw yyyyMMdd
                // string. The two must not be swapped, because refreshEvaluateTrend appends the
                // time directly to what it receives.
                String newDate = DateUtils.dateConvert(date, "yyyyMMdd", "yyyy-MM-dd");
                tv.setText(newDate);
                // The label is set before the refresh, so it shows the new day even when the
                // refresh matches no branch.
                refreshEvaluateTrend(date, questionnaire_type, answer_type, date_type);
            }
        });
        dtv.show();
    }

    // date_type 0 sets the begin date, 1 the end date; the chosen day gets a zero time appended
    private void refreshEvaluateTrend(String date, int questionnaire_type, int answer_type, int date_type) {
        // The dialog hands back the day as yyyyMMdd. Appending six zeros gives a 14-digit
        // yyyyMMddHHmmss value at midnight, for example 8 digits "yyyyMMdd" become
        // "yyyyMMdd000000". Changing the appended text changes every range bound sent to
        // getEvaluateTrend.
        String selectDate = date + "000000";
        int[] questionnaire_id_list = null;

        // In every single-id branch the requested id equals answer_type, e.g. answer type 54
        // requests id 54. Only questionnaire 7 (answer types 15, 16, 22) and questionnaire 23
        // break that rule. A combination of questionnaire, answer or date type that is not listed
        // stores nothing and sends no request, and questionnaire_id_list stays null. The label has
        // already been updated by the confirm callback by then.
        switch (questionnaire_type) {
            case 1:
                switch (answer_type) {
                    case 1:
                        // A date_type other than 0 or 1 falls through every inner switch, so
                        // neither bound changes and nothing is requested.
                        switch (date_type) {
                            case 0:
                                begindate_das28 = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 1;
                                // The new bound is stored in its field before the call, so the
                                // request carries the updated bound together with whatever the
                                // other bound held from an earlier pick. Until the other bound is
                                // picked it is still the initial "" and is passed as is.
                                getEvaluateTrend(begindate_das28, enddate_das28, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                            case 1:
                                enddate_das28 = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 1;
                                getEvaluateTrend(begindate_das28, enddate_das28, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                        }
                        break;

                    case 2:
                        switch (date_type) {
                            case 0:
                                begindate_haq = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 2;
                                getEvaluateTrend(begindate_haq, enddate_haq, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                            case 1:
                                enddate_haq = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 2;
                                getEvaluateTrend(begindate_haq, enddate_haq, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                        }
                        break;

                    case 54:
                        switch (date_type) {
                            case 0:
                                begindate_sdai = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 54;
                                getEvaluateTrend(begindate_sdai, enddate_sdai, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                            case 1:
                                enddate_sdai = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 54;
                                getEvaluateTrend(begindate_sdai, enddate_sdai, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                        }
                        break;

                    case 55:
                        switch (date_type) {
                            case 0:
                                begindate_cdai = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 55;
                                getEvaluateTrend(begindate_cdai, enddate_cdai, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                            case 1:
                                enddate_cdai = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 55;
                                getEvaluateTrend(begindate_cdai, enddate_cdai, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                        }
                        break;

                }
                break;
            case 3:
                switch (answer_type) {
                    case 10:
                        switch (date_type) {
                            case 0:
                                begindate_asdas = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 10;
                                getEvaluateTrend(begindate_asdas, enddate_asdas, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                            case 1:
                                enddate_asdas = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 10;
                                getEvaluateTrend(begindate_asdas, enddate_asdas, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                        }
                        break;
                }
                break;
            case 4:
                switch (answer_type) {
                    case 2:
                        switch (date_type) {
                            case 0:
                                // Questionnaire type 4 with answer type 2 stores into the same haq
                                // fields as type 1 with answer type 2, so a date picked under
                                // either one also moves the range of the other.
                                begindate_haq = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 2;
                                getEvaluateTrend(begindate_haq, enddate_haq, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                            case 1:
                                enddate_haq = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 2;
                                getEvaluateTrend(begindate_haq, enddate_haq, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                        }
                        break;
                }
                break;
            case 5:
                switch (answer_type) {
                    case 12:
                        switch (date_type) {
                            case 0:
                                begindate_sledai = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 12;
                                getEvaluateTrend(begindate_sledai, enddate_sledai, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                            case 1:
                                enddate_sledai = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 12;
                                getEvaluateTrend(begindate_sledai, enddate_sledai, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                        }
                        break;
                }
                break;
            case 7:
                // The boxed value is unboxed for the switch, so it matches exactly as the plain
                // int switches in the other branches do.
                switch (Integer.valueOf(answer_type)) {
                    case 15:
                    case 16:
                    // Answer types 15, 16 and 22 all write the single egfr range and always
                    // request ids 16 and 22 together. The answer type itself is still forwarded
                    // unchanged, so the request differs only in that value.
                    case 22:
                        // these answer types share one chart, so its cached series are cleared and both ids are queried
                        switch (date_type) {
                            case 0:
                                // The three cached series are emptied before the new range is
                                // stored and queried. Without this, points from the previous range
                                // could be mixed into the chart with the new results. This happens
                                // only for these answer types, never for answer type 17 or any
                                // other questionnaire.
                                map_egfr.clear();
                                map_cegfr.clear();
                                map_epi.clear();
                                begindate_egfr = selectDate;
                                // Two ids are sent in one request so both series for the shared
                                // chart come back under the same begin and end dates.
                                questionnaire_id_list = new int[2];
                                questionnaire_id_list[0] = 16;
                                questionnaire_id_list[1] = 22;
                                getEvaluateTrend(begindate_egfr, enddate_egfr, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                            case 1:
                                map_egfr.clear();
                                map_cegfr.clear();
                                map_epi.clear();
                                enddate_egfr = selectDate;
                                questionnaire_id_list = new int[2];
                                questionnaire_id_list[0] = 16;
                                questionnaire_id_list[1] = 22;
                                getEvaluateTrend(begindate_egfr, enddate_egfr, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                        }
                        break;
                    // Answer type 17 keeps its own ccr range, separate from the egfr range above,
                    // and requests only id 17.
                    case 17:
                        switch (date_type) {
                            case 0:
                                begindate_ccr = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 17;
                                getEvaluateTrend(begindate_ccr, enddate_ccr, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                            case 1:
                                enddate_ccr = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 17;
                                getEvaluateTrend(begindate_ccr, enddate_ccr, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                        }
                        break;
                }
                break;
            case 13:
                switch (Integer.valueOf(answer_type)) {
                    case 38:
                        switch (date_type) {
                            case 0:
                                begindate_bdcaf = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 38;
                                getEvaluateTrend(begindate_bdcaf, enddate_bdcaf, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                            case 1:
                                enddate_bdcaf = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 38;
                                getEvaluateTrend(begindate_bdcaf, enddate_bdcaf, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                        }
                        break;
                    case 39:
                        switch (date_type) {
                            case 0:
                                begindate_emrai = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 39;
                                getEvaluateTrend(begindate_emrai, enddate_emrai, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                            case 1:
                                enddate_emrai = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 39;
                                getEvaluateTrend(begindate_emrai, enddate_emrai, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                        }
                        break;
                }
                break;
            case 14:
                switch (answer_type) {
                    case 42:
                        switch (date_type) {
                            case 0:
                                begindate_oa = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 42;
                                getEvaluateTrend(begindate_oa, enddate_oa, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                            case 1:
                                enddate_oa = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 42;
                                getEvaluateTrend(begindate_oa, enddate_oa, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                        }
                        break;
                }
                break;
            case 15:
                switch (answer_type) {
                    case 44:
                        switch (date_type) {
                            case 0:
                                begindate_womac = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 44;
                                getEvaluateTrend(begindate_womac, enddate_womac, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                            case 1:
                                enddate_womac = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 44;
                                getEvaluateTrend(begindate_womac, enddate_womac, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                        }
                        break;
                }
                break;
            case 19:
                switch (answer_type) {
                    case 61:
                        switch (date_type) {
                            case 0:
                                begindate_pasi = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 61;
                                getEvaluateTrend(begindate_pasi, enddate_pasi, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                            case 1:
                                enddate_pasi = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 61;
                                getEvaluateTrend(begindate_pasi, enddate_pasi, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                        }
                        break;
                    case 67:
                        switch (date_type) {
                            case 0:
                                begindate_bsa = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 67;
                                getEvaluateTrend(begindate_bsa, enddate_bsa, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                            case 1:
                                enddate_bsa = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 67;
                                getEvaluateTrend(begindate_bsa, enddate_bsa, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                        }
                        break;
                }
                break;
            case 21:
                switch (answer_type) {
                    case 75:
                        switch (date_type) {
                            case 0:
                                begindate_esspri = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 75;
                                getEvaluateTrend(begindate_esspri, enddate_esspri, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                            case 1:
                                enddate_esspri = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 75;
                                getEvaluateTrend(begindate_esspri, enddate_esspri, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                        }
                        break;
                }
                break;
            case 22:
                switch (answer_type) {
                    case 77:
                        switch (date_type) {
                            case 0:
                                begindate_basdai = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 77;
                                getEvaluateTrend(begindate_basdai, enddate_basdai, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                            case 1:
                                enddate_basdai = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 77;
                                getEvaluateTrend(begindate_basdai, enddate_basdai, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                        }
                        break;
                    case 78:
                        switch (date_type) {
                            case 0:
                                begindate_basfi = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 78;
                                getEvaluateTrend(begindate_basfi, enddate_basfi, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                            case 1:
                                enddate_basfi = selectDate;
                                questionnaire_id_list = new int[1];
                                questionnaire_id_list[0] = 78;
                                getEvaluateTrend(begindate_basfi, enddate_basfi, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                                break;
                        }
                        break;
                }
                break;
            case 23:
                // Questionnaire type 23 ignores answer_type entirely. Any answer type reaches this
                // switch and queries id 79 with the igg4 range.
                switch (date_type) {
                    case 0:
                        // The igg4 pair is written only here, so its range depends on the date
                        // type alone and not on which answer type opened the picker.
                        begindate_igg4 = selectDate;
                        questionnaire_id_list = new int[1];
                        questionnaire_id_list[0] = 79;
                        getEvaluateTrend(begindate_igg4, enddate_igg4, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                        break;
                    case 1:
                        enddate_igg4 = selectDate;
                        questionnaire_id_list = new int[1];
                        questionnaire_id_list[0] = 79;
                        getEvaluateTrend(begindate_igg4, enddate_igg4, String.valueOf(questionnaire_type), String.valueOf(answer_type), questionnaire_id_list);
                        break;
                }
                break;
        }
    }

}
