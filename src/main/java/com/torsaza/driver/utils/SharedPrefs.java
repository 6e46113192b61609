/*
 * Wraps one named private SharedPreferences file, with a single editor created in the constructor
 * and reused for every write. put and get choose the typed accessor from the runtime type of the
 * value or default. Each write commits at once.
 */
package com.torsaza.driver.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SharedPrefs {
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public SharedPrefs(Context context,String name){
        prefs = context.getSharedPreferences(name,Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * Types other than the five handled ones are stored as their toString text; for example, a
     * Double 1.5 is saved as the string "1.5".
     */
    public void put(String key, Object data){
        if(data instanceof String){
            editor.putString(key, (String) data);
        }else if(data instanceof Integer){
            editor.putInt(key, (Integer) data);
        }else if(data instanceof Boolean){
            editor.putBoolean(key, (Boolean) data);
        }else if(data instanceof Float){
            editor.putFloat(key, (Float) data);
        }else if(data instanceof Long){
            editor.putLong(key, (Long) data);
        }else{
            editor.putString(key, data.toString());
        }
        editor.commit();//此方法慢，需要等待返回值
    }

    /**
     * The default's type decides which getter runs; if the stored value has another type,
     * SharedPreferences throws ClassCastException. Any other default type reads a string and
     * ignores the default, returning null when the key is absent.
     */
    public Object get(String key, Object defaultObject){
        if(defaultObject instanceof String){
            return prefs.getString(key, (String) defaultObject);
        }
        else if(defaultObject instanceof Integer){
            return prefs.getInt(key, (Integer) defaultObject);
        }
        else if(defaultObject instanceof Boolean){
            return prefs.getBoolean(key, (Boolean) defaultObject);
        }else if(defaultObject instanceof Float){
            return prefs.getFloat(key, (Float) defaultObject);
        }else if(defaultObject instanceof Long){
            return prefs.getLong(key, (Long) defaultObject);
        }else{
            return prefs.getString(key,null);
        }
    }


    public void remove(String key){
        editor.remove(key);
        editor.commit();
    }

    public void clear(){
        // Clears every key in this file, not just those written through this wrapper.
        editor.clear();
        editor.commit();
    }

    public Boolean contains(String key){
        return prefs.contains(key);
    }

    public Map<String, ?> getAll(){
        return prefs.getAll();
    }
}
