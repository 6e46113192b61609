/*
 * Stores AcrossCityLine records as Gson JSON strings in private SharedPreferences files. The line
 * history lives under key "lines" in file "SP_CITYLINE_List". addLine keeps that history to at
 * most two entries, skips lines whose mainline id is already present and drops the oldest when
 * full. getLines and containsLine read the history back. The two sample methods write fixed demo
 * records under other keys, one of them in a separate file.
 */
package com.torsaza.driver.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torsaza.driver.entity.response.AcrossCityLine;

import java.util.ArrayList;
import java.util.List;

/**
 * 线路存储
 */

public class CityLineStorage {

    /**
     * Writes one fixed sample line as a single JSON object under KEY_PEOPLE_DATA in file
     * SP_PEOPLE.
     */
    public static void savePeopleSample(Context context){
        SharedPreferences sp = context.getSharedPreferences("SP_PEOPLE",  context.MODE_PRIVATE);

        AcrossCityLine line = new AcrossCityLine();
        line.setMainlineid("0");
        line.setEnd_address("cq");
        line.setStart_address("yy");

        Gson gson = new Gson();
        String s = gson.toJson(line);

        SharedPreferences.Editor editor = sp.edit();
        editor.putString("KEY_PEOPLE_DATA", s);
        editor.commit();
    }

    /**
     * Writes two identical sample lines as a JSON array under KEY_PEOPLE_LIST_DATA, next to
     * "lines" in the history file.
     */
    public static void saveSampleLines(Context context){

        SharedPreferences sp = context.getSharedPreferences("SP_CITYLINE_List", context.MODE_PRIVATE);

        List<AcrossCityLine> lines = new ArrayList<AcrossCityLine>();
        AcrossCityLine line = new AcrossCityLine();
        line.setMainlineid("0");
        line.setEnd_address("cq");
        line.setStart_address("yy");

        AcrossCityLine line2 = new AcrossCityLine();
        line2.setMainlineid("0");
        line2.setEnd_address("cq");
        line2.setStart_address("yy");
        lines.add(line);
        lines.add(line2);

        Gson gson = new Gson();
        String s = gson.toJson(lines);

        SharedPreferences.Editor editor = sp.edit();
        editor.putString("KEY_PEOPLE_LIST_DATA", s);
        editor.commit();
    }

    /**
     * Replaces the whole stored history with the given list; commit writes synchronously before
     * returning.
     */
    public static void saveLines(Context context,List<AcrossCityLine> list){

        SharedPreferences sp = context.getSharedPreferences("SP_CITYLINE_List", context.MODE_PRIVATE);

        Gson gson = new Gson();

        String s = gson.toJson(list);

        SharedPreferences.Editor editor = sp.edit();
        editor.putString("lines", s);
        editor.commit();
    }

    public static void addLine(Context context,AcrossCityLine line){

        SharedPreferences sp = context.getSharedPreferences("SP_CITYLINE_List", context.MODE_PRIVATE);

        // An absent key returns the empty default, which selects the first-line branch below.
        String linesStr = sp.getString("lines", "");
        if (linesStr != ""){
            Gson gson = new Gson();
            List<AcrossCityLine> lines = gson.fromJson(linesStr, new TypeToken<List<AcrossCityLine>>() {
            }.getType());
            for (int i=0;i<lines.size();i++){
                // Matching is by mainline id only; the stored entry is kept and the new one
                // discarded, so order does not change.
                if (lines.get(i).getMainlineid().equals(line.getMainlineid())){
                    return;
                }
            }
            // Keeps the cap of two: for example, history [A, B] plus C becomes [B, C].
            if (lines.size() == 2){
                lines.remove(0);
            }
            lines.add(line);
            saveLines(context,lines);
        }else{
            // First save starts a one-element list.
            List<AcrossCityLine> lines = new ArrayList<AcrossCityLine>();
            lines.add(line);

            Gson gson = new Gson();
            String s = gson.toJson(lines);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("lines", s);
            editor.commit();
        }
    }

    /**
     * Returns null rather than an empty list when nothing has been saved, so callers must check
     * for null.
     */
    public static List<AcrossCityLine> getLines(Context context){

        SharedPreferences sp = context.getSharedPreferences("SP_CITYLINE_List", context.MODE_PRIVATE);

        String s = sp.getString("lines", "");
        if (s != ""){
            Gson gson = new Gson();
            List<AcrossCityLine> lines = gson.fromJson(s, new TypeToken<List<AcrossCityLine>>() {
            }.getType());
            return lines;
        }

        return null;
    }

    public static boolean containsLine(Context context,AcrossCityLine newLine){

        boolean contains = false;

        List<AcrossCityLine> lines = getLines(context);
        // 尚未保存过线路
        if (lines == null){
            return false;
        }
        for (int i=0;i<lines.size();i++){
            // newLine's mainline id must be non-null, since equals is called on it.
            if (newLine.getMainlineid().equals(lines.get(i).getMainlineid())){
                contains = true;
                break;
            }
        }

        return contains;
    }
}
