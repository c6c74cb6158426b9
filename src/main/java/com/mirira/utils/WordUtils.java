/*
 * Formats pronunciation strings, chooses between American and British audio or pronunciation,
 * hides or shows definitions and builds padding strings for word display. defaultVoice,
 * defaultPron and getWordDefinition read the current app setting through QjyApp.getSetting() on
 * every call, so they follow changes to that setting without any caching here.
 */
package com.mirira.utils;

import android.text.TextUtils;

import com.mirira.application.QjyApp;

public class WordUtils {

    public static String formatPron(String pron){
        return formatPron(pron , 1);
    }

    /**
     * isLeft 0 gives "/x/ " with no leading space; any other value, including the 1 used by the
     * one-argument overload, gives " /x/ ".
     */
    public static String formatPron(String pron , int isLeft){
        if(TextUtils.isEmpty(pron)){
            return "";
        }
        if(isLeft == 0){
            pron = "/"+pron+"/ ";
        }else{
            pron = " /"+pron+"/ ";
        }
        return pron;
    }

    /**
     * When both are present the isAme setting decides; when only one is present it is returned
     * whatever the setting; when both are empty the result is "".
     */
    public static String defaultVoice(String ameVoice , String britishVoice){
        if((!TextUtils.isEmpty(ameVoice) && !TextUtils.isEmpty(britishVoice))){
            if(QjyApp.getSetting().isAme()){
                return ameVoice;
            }else{
                return britishVoice;
            }
        }else if((TextUtils.isEmpty(ameVoice) && !TextUtils.isEmpty(britishVoice))){
            return britishVoice;
        }else if((!TextUtils.isEmpty(ameVoice) && TextUtils.isEmpty(britishVoice))){
            return ameVoice;
        }else{
            return "";
        }
    }

    /**
     * Same choice rule as defaultVoice: setting when both exist, the one present otherwise, ""
     * when neither.
     */
    public static String defaultPron(String ameePron , String britishPron){
        if((!TextUtils.isEmpty(ameePron) && !TextUtils.isEmpty(britishPron))){
            if(QjyApp.getSetting().isAme()){
                return ameePron;
            }else{
                return britishPron;
            }
        }else if((TextUtils.isEmpty(ameePron) && !TextUtils.isEmpty(britishPron))){
            return britishPron;
        }else if((!TextUtils.isEmpty(ameePron) && TextUtils.isEmpty(britishPron))){
            return ameePron;
        }else{
            return "";
        }
    }

    public static String getWordDefinition(String defintion){
        // Only the value 1 shows the definition; 0 or any other value yields "".
        if(QjyApp.getSetting().show_list_definition != 1){
            return "";
        }
        return defintion;
    }

    /**
     * Padding is six spaces plus three per character of english, then suffix: "cat" gives 6 + 9 =
     * 15 spaces before suffix. An empty english returns "" and drops suffix too.
     */
    public static String getSpaceStringByText(String english , String suffix){
        if(TextUtils.isEmpty(english)){
            return "";
        }
        String result = "      ";
        for(int i = 0;i<english.length();i++){
            result += "   ";
        }
        return result + suffix;
    }

}
