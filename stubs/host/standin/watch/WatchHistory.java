// Stand-in for what the watch's sensors record: steps, sleep, heart rate, blood pressure, blood oxygen, pressure and workouts, made from its clock and a seed.
package standin.watch;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_BP;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_O2;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_PRESSURE;
import ce.com.cenewbluesdk.entity.k6.K6_Sport;
import ce.com.cenewbluesdk.proxy.K6SendDataManager;
import ce.com.cenewbluesdk.uitl.ByteUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The records a wearer leaves on the watch over a span of its clock, the same for the same seed
 * and span: hourly steps (the day's totals so far), a night's sleep (23:00 to 7:00, local
 * time), heart rate every half hour, blood pressure, blood oxygen and pressure at 8, 12, 16 and
 * 20 o'clock, and an evening run (18:00) with its heart rate. Each kind is one packet payload in
 * the layout its struct's Javadoc gives: total (2), count (1), then the records.
 */
final class WatchHistory {
    private static final int HOUR = 3600;
    private static final int DAY = 24 * HOUR;
    static final int TYPE_SPORT = 5;
    static final int TYPE_SLEEP = 6;
    static final int TYPE_DAILY_HEART = 8;
    static final int TYPE_MIX_SPORT = 10;
    static final int TYPE_SPORT_HEART = 17;
    /** The data type the pressure struct packs itself under. */
    static final int TYPE_PRESSURE = new K6_DATA_TYPE_REAL_PRESSURE(new byte[5]).toCEDevData().getDataType();
    private static final int SLEEP_SLOTS = 15;
    private static final int MIX_SPORT_SIZE = 27;

    private final long seed;

    WatchHistory(long seed) {
        this.seed = seed;
    }

    /** Randomness of one moment: the same for the same seed and time. */
    private Random at(long time) {
        return new Random(seed * 0x9E3779B97F4A7C15L + time);
    }

    /**
     * The records of [from, to) in seconds since 1970, zone the watch's offset from UTC in
     * seconds: one packet per kind that has any.
     */
    List<CEDevData> records(int from, int to, int zone) {
        Kinds k = new Kinds();
        for (long day = Math.floorDiv(from + zone, DAY) - 1; day * DAY - zone < to; day++) {
            long midnight = day * DAY - zone;
            for (int h = 0; h < 24; h++) {
                long hour = midnight + h * HOUR;
                if (hour >= from && hour + HOUR <= to) {
                    k.steps(hour, h);
                }
                for (long t = hour; t < hour + HOUR; t += HOUR / 2) {
                    if (t >= from && t < to) {
                        k.heart(t, h);
                    }
                }
                if (h % 4 == 0 && h >= 8 && hour >= from && hour < to) {
                    k.checks(hour);
                }
            }
            k.run(midnight + 18 * HOUR + at(midnight).nextInt(1800), from, to);
            k.night(midnight - HOUR + at(midnight - HOUR).nextInt(2400), midnight + 7 * HOUR + at(midnight + 7).nextInt(1800), from, to);
        }
        List<CEDevData> packets = new ArrayList<>();
        k.add(packets, TYPE_SPORT, k.steps, K6_Sport.getItemSize());
        k.add(packets, TYPE_SLEEP, k.sleep, 1 + SLEEP_SLOTS * 5);
        k.add(packets, TYPE_DAILY_HEART, k.heart, 5);
        k.add(packets, TYPE_SPORT_HEART, k.sportHeart, 5);
        k.add(packets, K6SendDataManager.DATA_TYPE_REAL_BP, k.bp, K6_DATA_TYPE_REAL_BP.getItemSize());
        k.add(packets, K6SendDataManager.DATA_TYPE_REAL_O2, k.o2, K6_DATA_TYPE_REAL_O2.getItemSize());
        k.add(packets, TYPE_PRESSURE, k.pressure, K6_DATA_TYPE_REAL_PRESSURE.getItemSize());
        k.add(packets, TYPE_MIX_SPORT, k.mix, MIX_SPORT_SIZE);
        return packets;
    }

    /** The records of one span, gathered per kind. */
    private final class Kinds {
        final ByteArrayOutputStream steps = new ByteArrayOutputStream();
        final ByteArrayOutputStream sleep = new ByteArrayOutputStream();
        final ByteArrayOutputStream heart = new ByteArrayOutputStream();
        final ByteArrayOutputStream sportHeart = new ByteArrayOutputStream();
        final ByteArrayOutputStream bp = new ByteArrayOutputStream();
        final ByteArrayOutputStream o2 = new ByteArrayOutputStream();
        final ByteArrayOutputStream pressure = new ByteArrayOutputStream();
        final ByteArrayOutputStream mix = new ByteArrayOutputStream();

        /**
         * K6_Sport: start, then the day's totals up to the end of that hour, as the app reads a
         * day's last record as the day's total: steps, distance in metres, calories in cal,
         * duration in seconds (4 each).
         */
        void steps(long hour, int localHour) {
            int count = 0;
            int duration = 0;
            for (int h = 0; h <= localHour; h++) {
                Random r = at(hour - (localHour - h) * (long) HOUR);
                int inHour = h < 7 ? r.nextInt(30) : 200 + r.nextInt(1300);
                count += inHour;
                duration += Math.min(HOUR, inHour * 60 / 100);
            }
            int4(steps, hour, count, count * 7 / 10, count * 40, duration);
        }

        /** K6_HeartStruct: time (4), beats per minute (1); lower at night. */
        void heart(long t, int localHour) {
            int4(heart, t);
            heart.write((localHour < 7 ? 50 : 65) + at(t).nextInt(25));
        }

        /** Blood pressure (K6_DATA_TYPE_REAL_BP), oxygen (K6_DATA_TYPE_REAL_O2) and pressure, none closing. */
        void checks(long t) {
            Random r = at(t);
            int4(bp, t);
            bp.write(105 + r.nextInt(30));
            bp.write(65 + r.nextInt(20));
            bp.write(0);
            int4(o2, t);
            o2.write(95 + r.nextInt(5));
            o2.write(0);
            int4(pressure, t);
            pressure.write(20 + r.nextInt(40));
            pressure.write(0);
        }

        /**
         * A run from start when it ends inside the span: K6_Mix_sport_Struct (start, end, type 5
         * (the app's outdoor run), steps, distance, calories in cal, average and top heart rate,
         * average and top speed in cm/s), and its heart rate every five minutes.
         */
        void run(long start, int from, int to) {
            Random r = at(start);
            int minutes = 25 + r.nextInt(20);
            long end = start + minutes * 60L;
            if (end < from || end >= to) {
                return;
            }
            int speed = 250 + r.nextInt(100);
            int distance = speed * minutes * 60 / 100;
            int avgHr = 0;
            int maxHr = 0;
            for (int m = 0; m < minutes; m += 5) {
                int hr = 120 + r.nextInt(40);
                int4(sportHeart, start + m * 60L);
                sportHeart.write(hr);
                avgHr += hr;
                maxHr = Math.max(maxHr, hr);
            }
            int4(mix, start, end);
            mix.write(5);
            int4(mix, distance * 10 / 8, distance, distance * 1000 / 16);
            mix.write(avgHr / ((minutes + 4) / 5));
            mix.write(maxHr);
            mix.write(ByteUtil.int2bytes2(speed), 0, 2);
            mix.write(ByteUtil.int2bytes2(speed + 60), 0, 2);
        }

        /**
         * A night from asleep to awake when it ends inside the span: one segment of K6_Sleep
         * changes (1 falls asleep, then light 3 and deep 2 by turns, 4 wakes up), count (1) then
         * 15 slots of state (1) and time (4).
         */
        void night(long asleep, long awake, int from, int to) {
            if (awake < from || awake >= to) {
                return;
            }
            Random r = at(asleep);
            List<long[]> changes = new ArrayList<>();
            changes.add(new long[]{1, asleep});
            for (long t = asleep + 600 + r.nextInt(1200); t < awake && changes.size() < SLEEP_SLOTS - 1; t += 2400 + r.nextInt(3000)) {
                changes.add(new long[]{changes.size() % 2 == 1 ? 3 : 2, t});
            }
            changes.add(new long[]{4, awake});
            sleep.write(changes.size());
            for (int i = 0; i < SLEEP_SLOTS; i++) {
                long[] c = i < changes.size() ? changes.get(i) : new long[]{0, 0};
                sleep.write((int) c[0]);
                int4(sleep, c[1]);
            }
        }

        /** A packet of the kind's records behind the total (2) and count (1), if it has any. */
        void add(List<CEDevData> packets, int type, ByteArrayOutputStream records, int size) {
            int count = records.size() / size;
            if (count == 0) {
                return;
            }
            byte[] b = new byte[3 + records.size()];
            System.arraycopy(ByteUtil.int2bytes2(count), 0, b, 0, 2);
            b[2] = (byte) count;
            System.arraycopy(records.toByteArray(), 0, b, 3, records.size());
            CEDevData data = new CEDevData(CEDevData.CMD_SET, type);
            data.setData(b);
            data.setItemL(size);
            data.setItemNumber(count);
            packets.add(data);
        }

        private void int4(ByteArrayOutputStream out, long... values) {
            for (long v : values) {
                out.write(ByteUtil.intToByte4((int) v), 0, 4);
            }
        }
    }
}
