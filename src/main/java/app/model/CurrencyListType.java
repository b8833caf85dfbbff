package app.model;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/** The Gson type of a list of country currency defaults. */
public class CurrencyListType extends TypeToken<ArrayList<CurrencyEntry>> {
}
