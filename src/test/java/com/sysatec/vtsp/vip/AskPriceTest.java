package com.sysatec.vtsp.vip;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.sysatec.vtsp.R;
import com.sysatec.vtsp.activity.AskPriceActivity;
import com.sysatec.vtsp.activity.MyCarListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AskPriceTest extends VipScreens {

    /** The inquiry screen of a shop's item, as the shop screens open it. */
    private AskPriceActivity askScreen(int ownerId, int entSerId, int isNeedBrief) {
        chooseCity("320500");
        loginAs(ownerId);
        Intent in = intent(AskPriceActivity.class);
        in.putExtra("isNeedBrief", isNeedBrief);
        in.putExtra("entSerId", entSerId);
        return open(AskPriceActivity.class, in);
    }

    private static void fill(AskPriceActivity screen, String mileage, String brief) {
        ((EditText) screen.findViewById(R.id.tv_mils)).setText(mileage);
        ((EditText) screen.findViewById(R.id.inquriyEt)).setText(brief);
    }

    @Test
    public void askingForAPriceStoresTheInquiryWithMyCarMileageAndDescription() {
        AskPriceActivity screen = askScreen(1, 3, 1);
        assertTrue(shows(screen, "苏E12345"));
        assertTrue(shows(screen, "车型：重型半挂牵引车"));
        assertTrue(shows(screen, "车况描述"));
        fill(screen, "88000", "刹车异响");
        screen.findViewById(R.id.toOK).performClick();
        waitForReplies();
        waitForToast("添加询价成功，\n并已提醒商家报价");
        assertTrue(screen.isFinishing());
        JsonObject inquiry = row("inquiries", "serInquiryId", 4);
        assertEquals(1, inquiry.get("carId").getAsInt());
        assertEquals(3, inquiry.get("entSerId").getAsInt());
        assertEquals(88000, inquiry.get("mileage").getAsInt());
        assertEquals("刹车异响", inquiry.get("inquriyContent").getAsString());
        assertEquals(0, inquiry.get("isReply").getAsInt());
    }

    @Test
    public void changingTheCarInTheGarageAsksWithTheNewCar() {
        AskPriceActivity screen = askScreen(1, 2, 0);
        assertEquals(View.GONE, screen.findViewById(R.id.needBr).getVisibility());
        screen.findViewById(R.id.ToMyList).performClick();
        MyCarListActivity garage = open(MyCarListActivity.class, waitStarted(MyCarListActivity.class));
        waitForReplies();
        RecyclerView cars = (RecyclerView) garage.findViewById(R.id.rvList);
        item(cars, 1).findViewById(R.id.isdefault_parent).performClick();
        waitForReplies();
        assertEquals("苏E67890", text(screen, R.id.carNo));

        fill(screen, "32000", "");
        screen.findViewById(R.id.toOK).performClick();
        waitForReplies();
        assertEquals(2, row("inquiries", "serInquiryId", 4).get("carId").getAsInt());
    }

    @Test
    public void withoutACarItAsksToAddOne() {
        AskPriceActivity screen = askScreen(2, 19, 0);
        assertTrue(shows(screen.findViewById(R.id.noReslutIParent), "您还没有添加车辆"));
        waitDialog("您还没添加车辆").findViewById(R.id.ButtomOK).performClick();
        waitStarted(MyCarListActivity.class);
    }

    @Test
    public void missingMileageOrDescriptionAndRefusalsAreTold() {
        AskPriceActivity screen = askScreen(1, 3, 1);
        screen.findViewById(R.id.toOK).performClick();
        waitForToast("请填写当前行驶里程");
        fill(screen, "88000", " ");
        screen.findViewById(R.id.toOK).performClick();
        waitForToast("请填写车况");

        server.store().delete("entSers", "entSerId", "3");
        fill(screen, "88000", "刹车异响");
        screen.findViewById(R.id.toOK).performClick();
        waitForReplies();
        waitForToast("企业服务信息不存在");
        assertNull(row("inquiries", "serInquiryId", 4));
    }
}
