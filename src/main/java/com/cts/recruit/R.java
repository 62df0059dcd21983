package com.cts.recruit;

/** 资源文件 */
public final class R {
	public static final class anim {
		public static final int activity_close_enter = 2130968576;
		public static final int activity_close_exit = 2130968577;
		/** 进入页面 */
		public static final int activity_open_enter = 2130968578;
		/** 退出页面 */
		public static final int activity_open_exit = 2130968579;
		public static final int del_down = 2130968580;
		public static final int del_up = 2130968581;
		public static final int dialog_progress_bar = 2130968582;
		public static final int fade_in = 2130968583;
		public static final int fade_out = 2130968584;
		public static final int hold = 2130968585;
		/** 进入页面 */
		public static final int push_bottom_in = 2130968586;
		/** 退出页面 */
		public static final int push_bottom_out = 2130968587;
		public static final int rotate_load_more = 2130968588;
		public static final int translate_in = 2130968589;
		public static final int translate_out = 2130968590;
		public static final int umeng_fb_slide_in_from_left = 2130968591;
		public static final int umeng_fb_slide_in_from_right = 2130968592;
		public static final int umeng_fb_slide_out_from_left = 2130968593;
		public static final int umeng_fb_slide_out_from_right = 2130968594;
	}

	public static final class attr {
		public static final int sidebuffer = 2130771968;
		public static final int activeColor = 2130771969;
		public static final int inactiveColor = 2130771970;
		public static final int radius = 2130771971;
		public static final int centered = 2130771972;
		public static final int fadeOut = 2130771973;
		public static final int inactiveType = 2130771974;
		public static final int activeType = 2130771975;
		public static final int circleSeparation = 2130771976;
		public static final int activeRadius = 2130771977;
		public static final int textColor = 2130771978;
		public static final int selectedColor = 2130771979;
		public static final int textSize = 2130771980;
		public static final int selectedtextSize = 2130771981;
		/**文字周距**/
		public static final int textpadding = 2130771982;
		public static final int background = 2130771983;
		public static final int showOverlay = 2130771984;
		public static final int roundColor = 2130771985;
		public static final int roundProgressColor = 2130771986;
		public static final int roundWidth = 2130771987;
		public static final int max = 2130771988;
		public static final int textIsDisplayable =  2130771989;
		public static final int style =  2130771990;
		public static final int horizontalSpacing =  2130771991;
		public static final int verticalSpacing =  2130771992;
		public static final int layout_breakLine =  2130771993;
		public static final int layout_horizontalSpacing =  2130771994;
	}

	public static final class color {
		/** 灰色 383838 */
		public static final int all_383838 = 2131165197;
		/** 灰色 939393 */
		public static final int all_939393 = 2131165198;
		/** 灰色 cacaca */
		public static final int all_cacaca = 2131165196;
		/** 灰色 dddddd */
		public static final int all_dddddd = 2131165200;
		/** 灰色 fafafa */
		public static final int all_fafafa = 2131165199;
		/**橙色色值*/
		public static final int all_ff7300 = 2131165201;
	

		/** 点击效果*/
		public static final int bg_btn_press = 2131165184;
		/** 列表项点击效果*/
		public static final int bg_item_press = 2131165185;
		/** 深蓝*/
		public static final int blue_deep = 2131165188;
		/** 浅蓝 E5F1FA*/
		public static final int blue_E5F1FA = 2131165208;
		/** 蓝色 14b8ff*/
		public static final int blue_14b8ff = 2131165209;
		
		/** 蓝色 00BAFB*/
		public static final int blue_00BAFB = 2131165210;
		/** 浅蓝 6BD5FC*/
		public static final int blue_light_6BD5FC = 2131165211;
		/** 粉色 E8644D*/
		public static final int pink_E8644D = 2131165212;
		/** 粉色 FF9CA8*/
		public static final int pink_FF9CA8 = 2131165213;
		/** 浅粉 FFCAD0*/
		public static final int pink_light_FFCAD0 = 2131165214;
		/** 文字999*/
		public static final int text999 = 2131165215;
		/** 文字666*/
		public static final int text666 = 2131165216;
		/** 文字333*/
		public static final int text333 = 2131165217;
		/** 灰色 FAFAFA*/
		public static final int gray_FAFAFA = 2131165218;
		/** 黄色 F5A92E*/
		public static final int yellow_F5A92E = 2131165219;
		/** 浅黄色 F2BE69*/
		public static final int yellow_light_F2BE69 = 2131165220;
		/** kelly green*/
		public static final int kelly_E7F1D1 = 2131165222;
		public static final int kelly_F6FEE5 = 2131165221;
		/** 灰色 e7eaef*/
		public static final int gray_bg_e7eaef = 2131165223;
		/** 蓝色 0283ba*/
		public static final int blue_0283ba = 2131165224;
		/** 浅蓝 9ae2ff*/
		public static final int blue_9ae2ff = 2131165225;
		/** 红色 ff6768*/
		public static final int red_FF6768 = 2131165226;
		public static final int umeng_fb_color_btn_pressed = 2131165227;
		public static final int umeng_fb_color_btn_normal = 2131165228;
		public static final int color_check_black_blue_14b8ff = 2131165229;
		public static final int color_check_black_pink_e8644d = 2131165230;
		public static final int color_check_gray_blue_14b8ff = 2131165231;
		public static final int color_check_white_to_gary = 2131165232;
		public static final int color_press_gray_white = 2131165233;
		public static final int color_red_white = 2131165234;
		public static final int text_color_deepgray_turn_white = 2131165235;
		
		public static final int transparent = 2131165192;
		public static final int white = 2131165193;
		/** 鼠灰色 999*/
		public static final int text_gray999 = 2131165194;
		/** 鼠灰色6a6e6d*/
		public static final int text_gray6a6e6d = 2131165195;
		public static final int color_ccdeea = 2131165187;
		public static final int color_dee6eb = 2131165186;
		public static final int text_color_blue = 2131165190;
		/* edittext输入框颜色*/
		public static final int edit_color_blue = 2131165191;
		/**	分隔线颜色*/
		public static final int fen_ge_xian = 2131165189;
		/** 浅灰色 cccccc*/
		public static final int gray_cccccc = 2131165206;
		/** 灰色 c1c1c1*/
		public static final int gray_deep_c1c1c1 = 2131165205;
		/** 灰色 D3D7DF*/
		public static final int gray_D3D7DF = 2131165204;
		/** 灰色 E7EAEF*/
		public static final int gray_E7EAEF = 2131165203;
		/** 浅灰色 F4F9F9*/
		public static final int gray_light_F4F9F9 = 2131165207;
		/** 灰色 666*/
		public static final int gray_666 = 2131165202;
	}

	
	public static final class dimen {
		public static final int DIMEN_10PX = 2131230732; //10px
		public static final int DIMEN_11PX = 2131230733; //11px
		public static final int DIMEN_100PX = 2131230822; //100px
		public static final int DIMEN_101PX = 2131230823; //101px
		public static final int DIMEN_102PX = 2131230824; //102px
		public static final int DIMEN_103PX = 2131230825; //103px
		public static final int DIMEN_104PX = 2131230826; //104px
		public static final int DIMEN_105PX = 2131230827; //105px
		public static final int DIMEN_106PX = 2131230828; //106px
		public static final int DIMEN_107PX = 2131230829; //107px
		public static final int DIMEN_108PX = 2131230830; //108px
		public static final int DIMEN_109PX = 2131230831; //109px
		public static final int DIMEN_110PX = 2131230832; //110px
		public static final int DIMEN_111PX = 2131230833; //111px
		public static final int DIMEN_112PX = 2131230834; //112px
		public static final int DIMEN_113PX = 2131230835; //113px
		public static final int DIMEN_114PX = 2131230836; //114px
		public static final int DIMEN_115PX = 2131230837; //115px
		public static final int DIMEN_116PX = 2131230838; //116px
		public static final int DIMEN_117PX = 2131230839; //117px
		public static final int DIMEN_118PX = 2131230840; //118px
		public static final int DIMEN_119PX = 2131230841; //119px
		public static final int DIMEN_120PX = 2131230842; //120px
		public static final int DIMEN_121PX = 2131230843; //121px
		public static final int DIMEN_122PX = 2131230844; //122px
		public static final int DIMEN_123PX = 2131230845; //123px
		public static final int DIMEN_124PX = 2131230846; //124px
		public static final int DIMEN_1000PX = 2131231722; //1000px
		public static final int DIMEN_1001PX = 2131231723; //1001px
		public static final int DIMEN_1002PX = 2131231724; //1002px
		public static final int DIMEN_1003PX = 2131231725; //1003px
		public static final int DIMEN_1004PX = 2131231726; //1004px
		public static final int DIMEN_1005PX = 2131231727; //1005px
		public static final int DIMEN_1006PX = 2131231728; //1006px
		public static final int DIMEN_1007PX = 2131231729; //1007px
		public static final int DIMEN_1008PX = 2131231730; //1008px
		public static final int DIMEN_1009PX = 2131231731; //1009px
		public static final int DIMEN_1010PX = 2131231732; //1010px
		public static final int DIMEN_1011PX = 2131231733; //1011px
		public static final int DIMEN_1012PX = 2131231734; //1012px
		public static final int DIMEN_1013PX = 2131231735; //1013px
		public static final int DIMEN_1014PX = 2131231736; //1014px
		public static final int DIMEN_1015PX = 2131231737; //1015px
		public static final int DIMEN_1016PX = 2131231738; //1016px
		public static final int DIMEN_1017PX = 2131231739; //1017px
		public static final int DIMEN_1018PX = 2131231740; //1018px
		public static final int DIMEN_1019PX = 2131231741; //1019px
		public static final int DIMEN_1020PX = 2131231742; //1020px
		public static final int DIMEN_1021PX = 2131231743; //1021px
		public static final int DIMEN_1022PX = 2131231744; //1022px
		public static final int DIMEN_1023PX = 2131231745; //1023px
		public static final int DIMEN_1024PX = 2131231746; //1024px
		public static final int DIMEN_1025PX = 2131231747; //1025px
		public static final int DIMEN_1026PX = 2131231748; //1026px
		public static final int DIMEN_1027PX = 2131231749; //1027px
		public static final int DIMEN_1028PX = 2131231750; //1028px
		public static final int DIMEN_1029PX = 2131231751; //1029px
		public static final int DIMEN_1030PX = 2131231752; //1030px
		public static final int DIMEN_1031PX = 2131231753; //1031px
		public static final int DIMEN_1032PX = 2131231754; //1032px
		public static final int DIMEN_1033PX = 2131231755; //1033px
		public static final int DIMEN_1034PX = 2131231756; //1034px
		public static final int DIMEN_1035PX = 2131231757; //1035px
		public static final int DIMEN_1036PX = 2131231758; //1036px
		public static final int DIMEN_1037PX = 2131231759; //1037px
		public static final int DIMEN_1038PX = 2131231760; //1038px
		public static final int DIMEN_1039PX = 2131231761; //1039px
		public static final int DIMEN_1040PX = 2131231762; //1040px
		public static final int DIMEN_1041PX = 2131231763; //1041px
		public static final int DIMEN_1042PX = 2131231764; //1042px
		public static final int DIMEN_1043PX = 2131231765; //1043px
		public static final int DIMEN_1044PX = 2131231766; //1044px
		public static final int DIMEN_1045PX = 2131231767; //1045px
		public static final int DIMEN_1046PX = 2131231768; //1046px
		public static final int DIMEN_1047PX = 2131231769; //1047px
		public static final int DIMEN_1048PX = 2131231770; //1048px
		public static final int DIMEN_1049PX = 2131231771; //1049px
		public static final int DIMEN_1050PX = 2131231772; //1050px
		public static final int DIMEN_1051PX = 2131231773; //1051px
		public static final int DIMEN_1052PX = 2131231774; //1052px
		public static final int DIMEN_1053PX = 2131231775; //1053px
		public static final int DIMEN_1054PX = 2131231776; //1054px
		public static final int DIMEN_1055PX = 2131231777; //1055px
		public static final int DIMEN_1056PX = 2131231778; //1056px
		public static final int DIMEN_1057PX = 2131231779; //1057px
		public static final int DIMEN_1058PX = 2131231780; //1058px
		public static final int DIMEN_1059PX = 2131231781; //1059px
		public static final int DIMEN_1060PX = 2131231782; //1060px
		public static final int DIMEN_1061PX = 2131231783; //1061px
		public static final int DIMEN_1062PX = 2131231784; //1062px
		public static final int DIMEN_1063PX = 2131231785; //1063px
		public static final int DIMEN_1064PX = 2131231786; //1064px
		public static final int DIMEN_1065PX = 2131231787; //1065px
		public static final int DIMEN_1066PX = 2131231788; //1066px
		public static final int DIMEN_1067PX = 2131231789; //1067px
		public static final int DIMEN_1068PX = 2131231790; //1068px
		public static final int DIMEN_1069PX = 2131231791; //1069px
		public static final int DIMEN_1070PX = 2131231792; //1070px
		public static final int DIMEN_1071PX = 2131231793; //1071px
		public static final int DIMEN_1072PX = 2131231794; //1072px
		public static final int DIMEN_1073PX = 2131231795; //1073px
		public static final int DIMEN_1074PX = 2131231796; //1074px
		public static final int DIMEN_1075PX = 2131231797; //1075px
		public static final int DIMEN_1076PX = 2131231798; //1076px
		public static final int DIMEN_1077PX = 2131231799; //1077px
		public static final int DIMEN_1078PX = 2131231800; //1078px
		public static final int DIMEN_1079PX = 2131231801; //1079px
		public static final int DIMEN_1080PX = 2131231802; //1080px
		public static final int DIMEN_1081PX = 2131231803; //1081px
		public static final int DIMEN_1082PX = 2131231804; //1082px
		public static final int DIMEN_1083PX = 2131231805; //1083px
		public static final int DIMEN_1084PX = 2131231806; //1084px
		public static final int DIMEN_1085PX = 2131231807; //1085px
		public static final int DIMEN_1086PX = 2131231808; //1086px
		public static final int DIMEN_1087PX = 2131231809; //1087px
		public static final int DIMEN_1088PX = 2131231810; //1088px
		public static final int DIMEN_1089PX = 2131231811; //1089px
		public static final int DIMEN_1090PX = 2131231812; //1090px
		public static final int DIMEN_1091PX = 2131231813; //1091px
		public static final int DIMEN_1092PX = 2131231814; //1092px
		public static final int DIMEN_1093PX = 2131231815; //1093px
		public static final int DIMEN_1094PX = 2131231816; //1094px
		public static final int DIMEN_1095PX = 2131231817; //1095px
		public static final int DIMEN_1096PX = 2131231818; //1096px
		public static final int DIMEN_1097PX = 2131231819; //1097px
		public static final int DIMEN_1098PX = 2131231820; //1098px
		public static final int DIMEN_1099PX = 2131231821; //1099px
		public static final int DIMEN_1100PX = 2131231822; //1100px
		public static final int DIMEN_1101PX = 2131231823; //1101px
		public static final int DIMEN_1102PX = 2131231824; //1102px
		public static final int DIMEN_1103PX = 2131231825; //1103px
		public static final int DIMEN_1104PX = 2131231826; //1104px
		public static final int DIMEN_1105PX = 2131231827; //1105px
		public static final int DIMEN_1106PX = 2131231828; //1106px
		public static final int DIMEN_1107PX = 2131231829; //1107px
		public static final int DIMEN_1108PX = 2131231830; //1108px
		public static final int DIMEN_1109PX = 2131231831; //1109px
		public static final int DIMEN_1110PX = 2131231832; //1110px
		public static final int DIMEN_1111PX = 2131231833; //1111px
		public static final int DIMEN_1112PX = 2131231834; //1112px
		public static final int DIMEN_1113PX = 2131231835; //1113px
		public static final int DIMEN_1114PX = 2131231836; //1114px
		public static final int DIMEN_1115PX = 2131231837; //1115px
		public static final int DIMEN_1116PX = 2131231838; //1116px
		public static final int DIMEN_1117PX = 2131231839; //1117px
		public static final int DIMEN_1118PX = 2131231840; //1118px
		public static final int DIMEN_1119PX = 2131231841; //1119px
		public static final int DIMEN_1120PX = 2131231842; //1120px
		public static final int DIMEN_1121PX = 2131231843; //1121px
		public static final int DIMEN_1122PX = 2131231844; //1122px
		public static final int DIMEN_1123PX = 2131231845; //1123px
		public static final int DIMEN_1124PX = 2131231846; //1124px
		public static final int DIMEN_1125PX = 2131231847; //1125px
		public static final int DIMEN_1126PX = 2131231848; //1126px
		public static final int DIMEN_1127PX = 2131231849; //1127px
		public static final int DIMEN_1128PX = 2131231850; //1128px
		public static final int DIMEN_1129PX = 2131231851; //1129px
		public static final int DIMEN_1130PX = 2131231852; //1130px
		public static final int DIMEN_1131PX = 2131231853; //1131px
		public static final int DIMEN_1132PX = 2131231854; //1132px
		public static final int DIMEN_1133PX = 2131231855; //1133px
		public static final int DIMEN_1134PX = 2131231856; //1134px
		public static final int DIMEN_1135PX = 2131231857; //1135px
		public static final int DIMEN_1136PX = 2131231858; //1136px
		public static final int DIMEN_1137PX = 2131231859; //1137px
		public static final int DIMEN_1138PX = 2131231860; //1138px
		public static final int DIMEN_1139PX = 2131231861; //1139px
		public static final int DIMEN_1140PX = 2131231862; //1140px
		public static final int DIMEN_1141PX = 2131231863; //1141px
		public static final int DIMEN_1142PX = 2131231864; //1142px
		public static final int DIMEN_1143PX = 2131231865; //1143px
		public static final int DIMEN_1144PX = 2131231866; //1144px
		public static final int DIMEN_1145PX = 2131231867; //1145px
		public static final int DIMEN_1146PX = 2131231868; //1146px
		public static final int DIMEN_1147PX = 2131231869; //1147px
		public static final int DIMEN_1148PX = 2131231870; //1148px
		public static final int DIMEN_1149PX = 2131231871; //1149px
		public static final int DIMEN_1150PX = 2131231872; //1150px
		public static final int DIMEN_1151PX = 2131231873; //1151px
		public static final int DIMEN_1152PX = 2131231874; //1152px
		public static final int DIMEN_1153PX = 2131231875; //1153px
		public static final int DIMEN_1154PX = 2131231876; //1154px
		public static final int DIMEN_1155PX = 2131231877; //1155px
		public static final int DIMEN_1156PX = 2131231878; //1156px
		public static final int DIMEN_1157PX = 2131231879; //1157px
		public static final int DIMEN_1158PX = 2131231880; //1158px
		public static final int DIMEN_1159PX = 2131231881; //1159px
		public static final int DIMEN_1160PX = 2131231882; //1160px
		public static final int DIMEN_1161PX = 2131231883; //1161px
		public static final int DIMEN_1162PX = 2131231884; //1162px
		public static final int DIMEN_1163PX = 2131231885; //1163px
		public static final int DIMEN_1164PX = 2131231886; //1164px
		public static final int DIMEN_1165PX = 2131231887; //1165px
		public static final int DIMEN_1166PX = 2131231888; //1166px
		public static final int DIMEN_1167PX = 2131231889; //1167px
		public static final int DIMEN_1168PX = 2131231890; //1168px
		public static final int DIMEN_1169PX = 2131231891; //1169px
		public static final int DIMEN_1170PX = 2131231892; //1170px
		public static final int DIMEN_1171PX = 2131231893; //1171px
		public static final int DIMEN_1172PX = 2131231894; //1172px
		public static final int DIMEN_1173PX = 2131231895; //1173px
		public static final int DIMEN_1174PX = 2131231896; //1174px
		public static final int DIMEN_1175PX = 2131231897; //1175px
		public static final int DIMEN_1176PX = 2131231898; //1176px
		public static final int DIMEN_1177PX = 2131231899; //1177px
		public static final int DIMEN_1178PX = 2131231900; //1178px
		public static final int DIMEN_1179PX = 2131231901; //1179px
		public static final int DIMEN_1180PX = 2131231902; //1180px
		public static final int DIMEN_1181PX = 2131231903; //1181px
		public static final int DIMEN_1182PX = 2131231904; //1182px
		public static final int DIMEN_1183PX = 2131231905; //1183px
		public static final int DIMEN_1184PX = 2131231906; //1184px
		public static final int DIMEN_1185PX = 2131231907; //1185px
		public static final int DIMEN_1186PX = 2131231908; //1186px
		public static final int DIMEN_1187PX = 2131231909; //1187px
		public static final int DIMEN_1188PX = 2131231910; //1188px
		public static final int DIMEN_1189PX = 2131231911; //1189px
		public static final int DIMEN_1190PX = 2131231912; //1190px
		public static final int DIMEN_1191PX = 2131231913; //1191px
		public static final int DIMEN_1192PX = 2131231914; //1192px
		public static final int DIMEN_1193PX = 2131231915; //1193px
		public static final int DIMEN_1194PX = 2131231916; //1194px
		public static final int DIMEN_1195PX = 2131231917; //1195px
		public static final int DIMEN_1196PX = 2131231918; //1196px
		public static final int DIMEN_1197PX = 2131231919; //1197px
		public static final int DIMEN_1198PX = 2131231920; //1198px
		public static final int DIMEN_1199PX = 2131231921; //1199px
		public static final int DIMEN_1200PX = 2131231922; //1200px
		public static final int DIMEN_1201PX = 2131231923; //1201px
		public static final int DIMEN_1202PX = 2131231924; //1202px
		public static final int DIMEN_1203PX = 2131231925; //1203px
		public static final int DIMEN_1204PX = 2131231926; //1204px
		public static final int DIMEN_1205PX = 2131231927; //1205px
		public static final int DIMEN_1206PX = 2131231928; //1206px
		public static final int DIMEN_1207PX = 2131231929; //1207px
		public static final int DIMEN_1208PX = 2131231930; //1208px
		public static final int DIMEN_1209PX = 2131231931; //1209px
		public static final int DIMEN_1210PX = 2131231932; //1210px
		public static final int DIMEN_1211PX = 2131231933; //1211px
		public static final int DIMEN_1212PX = 2131231934; //1212px
		public static final int DIMEN_1213PX = 2131231935; //1213px
		public static final int DIMEN_1214PX = 2131231936; //1214px
		public static final int DIMEN_1215PX = 2131231937; //1215px
		public static final int DIMEN_1216PX = 2131231938; //1216px
		public static final int DIMEN_1217PX = 2131231939; //1217px
		public static final int DIMEN_1218PX = 2131231940; //1218px
		public static final int DIMEN_1219PX = 2131231941; //1219px
		public static final int DIMEN_1220PX = 2131231942; //1220px
		public static final int DIMEN_1221PX = 2131231943; //1221px
		public static final int DIMEN_1222PX = 2131231944; //1222px
		public static final int DIMEN_1223PX = 2131231945; //1223px
		public static final int DIMEN_1224PX = 2131231946; //1224px
		public static final int DIMEN_1225PX = 2131231947; //1225px
		public static final int DIMEN_1226PX = 2131231948; //1226px
		public static final int DIMEN_1227PX = 2131231949; //1227px
		public static final int DIMEN_1228PX = 2131231950; //1228px
		public static final int DIMEN_1229PX = 2131231951; //1229px
		public static final int DIMEN_1230PX = 2131231952; //1230px
		public static final int DIMEN_1231PX = 2131231953; //1231px
		public static final int DIMEN_1232PX = 2131231954; //1232px
		public static final int DIMEN_1233PX = 2131231955; //1233px
		public static final int DIMEN_1234PX = 2131231956; //1234px
		public static final int DIMEN_1235PX = 2131231957; //1235px
		public static final int DIMEN_1236PX = 2131231958; //1236px
		public static final int DIMEN_1237PX = 2131231959; //1237px
		public static final int DIMEN_1238PX = 2131231960; //1238px
		public static final int DIMEN_1239PX = 2131231961; //1239px
		public static final int DIMEN_1240PX = 2131231962; //1240px
		public static final int DIMEN_1241PX = 2131231963; //1241px
		public static final int DIMEN_1242PX = 2131231964; //1242px
		public static final int DIMEN_1243PX = 2131231965; //1243px
		public static final int DIMEN_1244PX = 2131231966; //1244px
		public static final int DIMEN_1245PX = 2131231967; //1245px
		public static final int DIMEN_1246PX = 2131231968; //1246px
		public static final int DIMEN_1247PX = 2131231969; //1247px
		public static final int DIMEN_1248PX = 2131231970; //1248px
		public static final int DIMEN_1249PX = 2131231971; //1249px
		public static final int DIMEN_1250PX = 2131231972; //1250px
		public static final int DIMEN_1251PX = 2131231973; //1251px
		public static final int DIMEN_1252PX = 2131231974; //1252px
		public static final int DIMEN_1253PX = 2131231975; //1253px
		public static final int DIMEN_1254PX = 2131231976; //1254px
		public static final int DIMEN_1255PX = 2131231977; //1255px
		public static final int DIMEN_1256PX = 2131231978; //1256px
	}
}
