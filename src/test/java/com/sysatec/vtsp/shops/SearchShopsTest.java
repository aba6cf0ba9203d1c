/*
 * Covers the search screen. A keyword searched from the shops tab opens the shop results and is
 * kept in the history, which can rerun the search or be cleared. A search opened without
 * searchType opens the cargo results and keeps a history separate from one opened with searchType
 * 1. The same intents are reopened several times so that each new screen reloads the stored
 * history.
 */
package com.sysatec.vtsp.shops;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.HomeEntActivity;
import com.sysatec.vtsp.activity.HomeGoodActivity;
import com.sysatec.vtsp.activity.SearchActivity;
import com.sysatec.vtsp.ui.HomeMainUiActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Search shops by keyword from the shops tab; the keyword is kept in the history. */
public class SearchShopsTest extends ShopTests {

    @Test
    public void keywordFindsShopsAndStaysInTheHistoryUntilCleared() {
        HomeMainUiActivity home = shopsTab("320500");
        // basetopGoback on the shops page opens the search screen.
        page(shopList(home)).findViewById(R.id.basetopGoback).performClick();
        Intent searchIntent = waitStarted(SearchActivity.class);
        SearchActivity search = open(SearchActivity.class, searchIntent);
        EditText keyword = (EditText) search.findViewById(R.id.search_et);
        keyword.setText("机油");
        // The search runs from the keyboard's search action; no button is clicked.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        Intent results = waitStarted(HomeEntActivity.class);
        assertEquals("机油", results.getStringExtra("keyName"));
        HomeEntActivity found = open(HomeEntActivity.class, results);
        RecyclerView list = shopList(found);
        waitForRow(list, "苏州金阊机油快修");
        assertTrue(shows(found, "机油"));
        // A shop offering the keyword's service matches, while one without it stays out of the
        // results.
        assertTrue(rowWith(list, "苏州顺达汽车维修有限公司") != null);
        assertNull(rowWith(list, "苏州吴中通达重卡服务中心"));

        // Reopening with the same intent builds a fresh screen, which lists the one saved keyword.
        SearchActivity again = open(SearchActivity.class, searchIntent);
        ListView history = (ListView) again.findViewById(R.id.searchlist);
        assertEquals(1, history.getAdapter().getCount());
        history.getAdapter().getView(0, null, history).findViewById(R.id.ItemName).performClick();
        assertEquals("机油", waitStarted(HomeEntActivity.class).getStringExtra("keyName"));

        again.findViewById(R.id.clearHistory).performClick();
        // A fresh screen after clearing shows an empty history and its empty text.
        SearchActivity cleared = open(SearchActivity.class, searchIntent);
        assertEquals(0, ((ListView) cleared.findViewById(R.id.searchlist)).getAdapter().getCount());
        assertTrue(shows(cleared, "暂无搜索记录"));
    }

    @Test
    public void cargoSearchKeepsItsOwnHistoryAndOpensTheCargoList() {
        chooseCity("320500");
        // No searchType extra is put on this intent, and the search leads to the cargo results.
        Intent cargo = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        SearchActivity search = open(SearchActivity.class, cargo);
        EditText keyword = (EditText) search.findViewById(R.id.search_et);
        keyword.setText("钢材");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("钢材", waitStarted(HomeGoodActivity.class).getStringExtra("keyName"));

        // A copy with searchType 1 keeps its own history: it lists nothing, while the plain intent
        // lists the one cargo keyword.
        Intent shops = new Intent(cargo).putExtra("searchType", 1);
        assertEquals(0, ((ListView) open(SearchActivity.class, shops).findViewById(R.id.searchlist)).getAdapter().getCount());
        assertEquals(1, ((ListView) open(SearchActivity.class, cargo).findViewById(R.id.searchlist)).getAdapter().getCount());
    }
}
