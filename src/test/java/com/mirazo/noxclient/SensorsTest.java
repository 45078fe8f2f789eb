package com.mirazo.noxclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;

import androidx.appcompat.widget.Toolbar;

import app.login.AppSession;
import app.settings.Observation;
import app.settings.ReadingCache;
import app.settings.ReadingDisplay;
import app.settings.SampleSeries;
import com.mirazo.shared.ControlActivity;
import com.mirazo.shared.SensorMonitorActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 9, sensors: the panel's sensors with their values, and a sensor's history charts. */
@RunWith(RobolectricTestRunner.class)
public class SensorsTest {

    @Rule
    public final AppHost.Panel panel = new AppHost.Panel();

    /** The texts the sensor monitor's charts draw (axis labels and the unit). */
    private static List<String> chartTexts(View chart) {
        List<String> texts = new ArrayList<>();
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    @Test
    public void sensorListShowsTheValuesAndOpensTheHistory() {
        ControlActivity control = AppHost.loginWithCode(panel, "1111");
        ListView list = AppHost.openDrawerEntry(control, "Sensors").getView().findViewById(android.R.id.list);
        LogsTest.until(() -> list.getAdapter().getCount() == 2, 5000);
        assertEquals(Arrays.asList("Living room | 01 | 21.5 ºC | 45 %rH", "Garage | 02 | - 2.5 ºC | 70 %rH"),
                LogsTest.rows(control, list, "txt_sensor_name", "txt_sensor_id", "txt_sensor_temperature", "txt_sensor_humidity"));

        Toolbar toolbar = AppHost.view(control, "toolbar");
        ((SearchView) toolbar.getMenu().findItem(AppHost.id(control, "action_search")).getActionView()).setQuery("gar", false);
        LogsTest.until(() -> list.getAdapter().getCount() == 1, 3000);
        list.performItemClick(null, 0, 0);
        SensorMonitorActivity monitor = AppHost.openNext(control, 3000);
        assertEquals("Garage", monitor.getTitle().toString());
        assertEquals("- 2.5 ºC", monitor.getSupportActionBar().getSubtitle().toString());
        View chart = AppHost.view(monitor, "sensorMonitorView");
        LogsTest.until(() -> chartTexts(chart).contains("°C"), 5000);
        // The garage's history lies below zero: each chart's axis (day, week, long term) starts at or
        // below its lowest sample; a chart's lowest label stands 11 texts before its unit.
        SampleSeries series = AppSession.getInstance().getZoneStore().parser;
        List<String> texts = chartTexts(chart);
        List<Float> axisStarts = new ArrayList<>();
        for (int i = 11; i < texts.size(); i++) {
            if (texts.get(i).equals("°C")) {
                axisStarts.add(Float.parseFloat(texts.get(i - 11)));
            }
        }
        assertTrue(series.minLow < 0 && axisStarts.size() == 3);
        assertTrue(axisStarts + " " + series.minLow, axisStarts.get(0) <= series.minLow
                && axisStarts.get(1) <= series.minMid && axisStarts.get(2) <= series.minHigh);

        shadowOf(monitor).clickMenuItem(AppHost.id(monitor, "sensor_monitor_show_hum"));
        assertEquals(" 70 %rH", monitor.getSupportActionBar().getSubtitle().toString());
        LogsTest.until(() -> chartTexts(chart).contains("%rH") && !chartTexts(chart).contains("°C"), 5000);
    }

    /** A sensor reply as the panel sends it (RSP_SENSOR): number, temperature x100 (over 10000 below
     *  zero), humidity, the flag word that is 0 when the sensor has a custom id, the id and the name. */
    private static char[] reading(int number, int temperature, int humidity, int customId, String name) {
        char[] head = new char[31];
        head[0] = 98;
        head[3] = (char) number;
        head[4] = (char) (temperature >> 8);
        head[5] = (char) (temperature & 0xFF);
        head[6] = (char) humidity;
        head[18] = (char) (customId == 0 ? 1 : 0);
        return (new String(head) + "\t" + customId + "\t" + name).toCharArray();
    }

    /** A reply of a sensor that only counts (number over 10000): id, name, unit, amount and its text. */
    private static char[] amount(int number, String unit, String value) {
        char[] head = new char[21];
        head[0] = 98;
        head[2] = (char) ((10000 + number) >> 8);
        head[3] = (char) ((10000 + number) & 0xFF);
        return (new String(head) + "\t0\tMeter\t" + unit + "\t" + value + "\t" + value).toCharArray();
    }

    private static ReadingDisplay shown(ReadingCache cache, char[] reply) {
        return (ReadingDisplay) cache.displayByKey.get(cache.parse(reply).key);
    }

    @Test
    public void sensorValuesShowAsTexts() {
        ReadingCache cache = new ReadingCache();
        ReadingDisplay room = shown(cache, reading(1, 2150, 45, 0, "Room"));
        assertEquals(Arrays.asList("Room", "21.5 ºC", " 45 %rH", "false"), Arrays.asList(room.name, room.temperatureText,
                room.humidityText, String.valueOf(room.isEmpty)));
        ReadingDisplay frost = shown(cache, reading(2, 10250, 7, 12, "Frost"));
        assertEquals(Arrays.asList("- 2.5 ºC", "  7 %rH", "true", "C0012"), Arrays.asList(frost.temperatureText,
                frost.humidityText, String.valueOf(frost.isEmpty), frost.dayLabel));
        assertEquals("12.50 m3", shown(cache, amount(3, "m3", "12.50")).amountText);
        assertEquals("850 l", shown(cache, amount(4, "l", "850")).amountText);
        char[] meter = amount(5, "kWh", "7");
        meter[4] = 3;    // station 3, then four numbers up to the tab: the last, sunshine, 9
        meter[20] = 9;
        Observation sample = cache.parse(meter);
        assertEquals(Arrays.asList(3, 9L), Arrays.asList(sample.station, sample.sunshine));
    }

    /** A history reply (RSP_SENSOR_HISTORY) of format 5: 2375 samples of two chars in hundredths
     *  (over 100.00 below zero), all 0 (no reading) but the given sample numbers and values. */
    private static char[] history(int... numbersAndValues) {
        char[] reply = new char[5 + 2 * 2375];
        reply[0] = 99;
        reply[4] = 5;
        for (int i = 0; i < numbersAndValues.length; i += 2) {
            reply[2 * numbersAndValues[i] + 3] = (char) (numbersAndValues[i + 1] >> 8);
            reply[2 * numbersAndValues[i] + 4] = (char) (numbersAndValues[i + 1] & 0xFF);
        }
        return reply;
    }

    @Test
    public void historyRangesFollowTheDayWeekAndLongTermSamples() {
        SampleSeries series = new SampleSeries();
        series.parse(history(1, 2000, 288, 2100, 289, 2500, 2016, 1800, 2017, 10300, 2375, 10150));
        assertEquals(2375, series.samples.size());
        assertEquals(Arrays.asList(20f, 21f, 18f, 25f, -3f, -1.5f), Arrays.asList(series.minLow, series.maxLow,
                series.minMid, series.maxMid, series.minHigh, series.maxHigh));

        series.parse(history());
        assertEquals(Arrays.asList(18f, 22f, 18f, 22f), Arrays.asList(series.minLow, series.maxLow, series.minMid,
                series.maxMid));

        // format 9: one char per sample, 0 or 1 no reading, 241 the ceiling; the scale text after the samples
        char[] scaled = (new String(new char[2386]) + "\t2\t12\tLevel\tmm").toCharArray();
        scaled[0] = 99;
        scaled[4] = 9;
        scaled[5] = 1;
        scaled[6] = 241;
        series.parse(scaled);
        assertEquals(11.1f, series.minLow, 0.001f);    // 12 - 0.9: the sample of 1 is left out
        assertEquals(12.1f, series.maxLow, 0.001f);
        assertEquals(1.1f, series.minHigh, 0.001f);    // long term without readings: floor 2 to ceiling 12
        assertEquals(12.1f, series.maxHigh, 0.001f);
    }
}
