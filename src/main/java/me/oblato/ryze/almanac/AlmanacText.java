/*
 * Computes the textual almanac values from integer cycle positions, using fixed tables and modular
 * arithmetic. It keeps no storage or shared state beyond the lazily created singleton. Stem-based
 * values take the position modulo 10, branch-based ones modulo 12, and the 60-entry tables the
 * position modulo 60. getXiuName builds on getStarDirection, and getHourlyFortune returns eight
 * name—direction pairs joined by & that AlmanacManager splits apart.
 */
package me.oblato.ryze.almanac;

public class AlmanacText {

    private static AlmanacText instance;

    private AlmanacText() {
        super();
    }

    public static AlmanacText getInstance() {
        // The null check and the creation run under the class lock, so concurrent first calls
        // create a single instance.
        synchronized (AlmanacText.class) {
            if (instance == null) {
                instance = new AlmanacText();
            }
        }
        return instance;
    }

    // 获取生肖冲煞
    public String getZodiacAnimal(int year) {
        String[] lunarZodiacTop = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"}; // 生肖
        String[] lunarZodiacBottom = {"东", "北", "西", "南"}; // 生肖对应方向
        // For year 0, (0+6)%12 = 6 picks 马 and (0+3)%4 = 3 picks 南, so the result is 冲马 煞南.
        return "冲" + lunarZodiacTop[(year + 6) % 12] + " 煞" + lunarZodiacBottom[(year + 3) % 4];
    }

    // 获取纳音五行和值日掌管星
    public String getDutyDescription(int year, int remainder) {
        String[] na = {"海中", "炉中", "大林", "路旁", "剑锋", "山头", "涧下", "城头",
                "白蜡", "杨柳", "井泉", "屋上", "霹雳", "松柏", "长流", "沙石",
                "山下", "平地", "壁上", "金箔", "覆灯", "天河", "大驿", "钗钏",
                "桑拓", "大溪", "沙中", "天上", "石榴", "大海"}; // 纳音
        String[] wuxing = {"土", "木", "金", "水", "火"}; // 五行
        String[] zhiXing = {"开", "闭", "建", "除", "满", "平", "定", "执", "破", "危", "成", "收"}; // 执星
        int temp = remainder % 60;
        // Each 纳音 name covers two consecutive positions, so 30 names serve the 60-position cycle.
        int temp1 = temp / 2;
        int temp2 = temp % 10;
        int temp4 = temp % 12;
        int[] wx1Shu = {1, 1, 2, 2, 3, 3, 4, 4, 5, 5}; // 干五行数
        int[] wx2Shu = {1, 1, 2, 2, 3, 3, 1, 1, 2, 2, 3, 3}; // 支五行数
        // Sums the stem number and the branch number, then wraps the sum to 0–4 to pick the
        // element. For remainder 0 both numbers are 1, giving index 2, which is 金; together with
        // na[0] that makes 海中金.
        int temp3 = (wx1Shu[temp2] + wx2Shu[temp4]) % 5;
        int offset = (year - 2) % 12;
        // For year 2 and remainder 0, offset is 0 and zhvXin is 0, giving 开 and the full result
        // 海中金 开执位. Java's % keeps the sign of its left side, so this index stays in range only
        // while remainder is not below offset.
        int zhvXin = (remainder - offset) % 12;

        return na[temp1] + wuxing[temp3] + " " + zhiXing[zhvXin] + "执位";
    }

    // 获取28星宿吉凶
    public String getStarDirection(int remainder) {
        String[] xiu = {"东方角木蛟-吉", "东方亢金龙-凶", "东方氐土貉-凶",
                "东方房日兔-吉", "东方心月狐-凶", "东方尾火虎-吉", "东方箕水豹-吉", "北方斗木獬-吉",
                "北方牛金牛-凶", "北方女土蝠-凶", "北方虚日鼠-凶", "北方危月燕-凶", "北方室火猪-吉",
                "北方壁水貐-吉", "西方奎木狼-凶", "西方娄金狗-吉", "西方胃土雉-吉", "西方昴日鸡-凶",
                "西方毕月乌-吉", "西方觜火猴-凶", "西方参水猿-吉", "南方井木犴-吉", "南方鬼金羊-凶",
                "南方柳土獐-凶", "南方星日马-凶", "南方张月鹿-吉", "南方翼火蛇-凶", "南方轸水蚓-吉"
        };
        // Remainder 6 maps to index 0, 东方角木蛟-吉, and remainder 34 wraps back to it. getXiuName cuts
        // 角木蛟 out of that entry.
        return xiu[(remainder - 6) % 28];
    }

    // 获取吉凶
    public String getDailyStatus(int month, int day) {
        String[] jxArray = {"建", "除", "满", "平", "定", "执", "破", "危", "成", "收", "开", "闭"};
        // For month 2 and day 5, offset is (5-2)%12 = 3, so the result is 平日.
        int offset = (day - month % 12) % 12;
        return jxArray[offset] + "日";
    }

    /**
     * 获取28星宿名称
     *
     * @param remainder 用于计算星宿的余数
     * @return 计算后的星宿名称
     */
    public String getXiuName(int remainder) {
        // 获取带方位和吉凶的星宿
        String date = getStarDirection(remainder);

        // 去掉方位，截取下标2到4的三个字（星宿名），然后添加"宿星"
        return date.substring(2, 5) + "宿星";
    }

    // 获取值日神
    public String getDayGod(int month, int day) {
        String[] tgdArray = {"青龙", "明堂", "天刑", "朱雀", "金匮", "天德", "白虎", "玉堂", "天牢", "玄武", "司命", "勾陈"};
        // month%60 is taken before doubling. Month 1 with day 0 gives (0+4-2)%12 = 2, which is 天刑,
        // and month 0 with day 8 gives 12%12 = 0, which is 青龙.
        int offset = (day + 4 - month % 60 * 2) % 12;
        return tgdArray[offset];
    }

    // 获取每日胎神方位
    public String getSpiritDirection(int day) {
        String[] zwArray = {"占门", "碓磨", "厨灶", "仓库", "房床"};
        String[] ncArray = {"碓", "厕", "炉", "门", "栖", "床"};
        String district = "";
        // The branches split day%60 into ranges: 0–1 and 56–59 give 外东南, 2–6 and 14–15 外正南, 7–13
        // 外西南, 16–17 外正西, 18–23 外西北, 24–28 外正北, 29–33 房内北, 34–39 房内南, 40–44 房内东, 45–50 外东北, and
        // 51–55 外正东.
        int temp = day % 60;
        if (temp >= 2) {
            if (temp < 7) {
                district = "外正南";
            } else {
                if (temp < 14) {
                    district = "外西南";
                } else {
                    if (temp < 16) {
                        district = "外正南";
                    } else if (temp < 18) {
                        district = "外正西";
                    } else if (temp < 24) {
                        district = "外西北";
                    } else if (temp < 29) {
                        district = "外正北";
                    } else if (temp < 34) {
                        district = "房内北";
                    } else if (temp < 40) {
                        district = "房内南";
                    } else if (temp < 45) {
                        district = "房内东";
                    } else if (temp < 51) {
                        district = "外东北";
                    } else if (temp < 56) {
                        district = "外正东";
                    } else {
                        district = "外东南";
                    }
                }
            }
        } else {
            district = "外东南";
        }
        // Pairs a place from the five-entry cycle with one from the six-entry cycle, so the pair
        // repeats every 30 days. Day 0 gives 占门碓 and the result 占门碓外东南.
        String spiritDistrict = zwArray[day % 5] + ncArray[day % 6];
        // Four combinations are reworded. Day 15 gives 占门门, which is renamed 占大门, and with its
        // range 外正南 the method returns 占大门外正南.
        if (spiritDistrict.equals("占门门")) {
            spiritDistrict = "占大门";
        } else if (spiritDistrict.equals("碓磨碓")) {
            spiritDistrict = "占碓磨";
        } else if (spiritDistrict.equals("房床床")) {
            spiritDistrict = "占房床";
        } else if (spiritDistrict.equals("占门栖")) {
            spiritDistrict = "门鸡栖";
        }
        return spiritDistrict + district;
    }

    // 获取干支忌
    public String getDailyTaboo(int index) {
        String ganJi = "";
        String zhiJi = "";
        String[] ganKey = {"甲不开仓\n财物耗散", "乙不栽植\n千株不长", "丙不修灶\n必见灾殃", "丁不剃头\n头必生疮",
                "戊不受田\n田主不祥", "己不破券\n二比并亡", "庚不经络\n织机虚张", "辛不合酱\n主人不尝",
                "壬不汲水\n更难提防", "癸不词讼\n理弱敌强"};
        String[] zhiKey = {"子不问卜\n自惹祸殃", "丑不冠带\n主不还乡", "寅不祭祀\n神鬼不尝", "卯不穿井\n水泉不香",
                "辰不哭泣\n必主重丧", "巳不远行\n财物伏藏", "午不苫盖\n屋主更张", "未不服药\n毒气入肠",
                "申不安床\n鬼祟入房", "酉不会客\n醉坐颠狂", "戌不吃犬\n作怪上床", "亥不嫁娶\n不利新郎"};
        // The stem and branch sentences are picked independently from the same index; index 0
        // gives the 甲不开仓 and 子不问卜 couplets.
        ganJi = ganKey[index % 10];
        zhiJi = zhiKey[index % 12];
        return ganJi + " " + zhiJi;
    }

    // 获取时运
    public String getHourlyFortune(int remainder) {
        String[] bazi = {"财神", "喜神", "福神", "阳贵", "阴贵", "五鬼", "生门", "死门"};
        String[] shangpingHour = ("东北&东北&正西&正西&正西&正西&东南&东南&正南&正南&正南&正南&" +
                "正北&正北&西北&西北&西北&西北&正东&正东&正东&西南&西南&西南&" +
                "东北&东北&东北&正西&正西&正西&东南&东南&东南&正南&正南&正南&" +
                "正北&正北&正北&西北&西北&西北&正东&正东&正东&西南&西南&西南&" +
                "东北&东北&东北&正西&正西&正南&东南&东南&东南&正南&西北&正南").split("&");
        String[] bazi0 = {"东北", "正西", "正北", "正东", "正南"};
        String[] bazi1 = {"东北", "西北", "西南", "正南", "东南"};
        String[] bazi2 = {"东南", "东南", "正东", "正东", "正北", "正南", "西南", "西南", "西北", "正西"};
        String[] bazi3 = {"西南", "西南", "正南", "西北", "东北", "正北", "东北", "东北", "正东", "东南"};
        String[] bazi4 = {"东北", "正北", "西北", "正西", "西南", "西南", "西南", "正南", "东南", "正东"};
        String[] bazi5 = {"东南", "东北", "正北", "正北", "西南", "东南", "东北", "东北", "西北", "西南"};
        int temp1 = remainder % 10;
        String fortune = "";
        // Stem positions share 财神 directions in pairs through temp1/2, while 喜神 repeats every five
        // stems through temp1%5.
        String dir0 = bazi0[temp1 / 2];
        String dir1 = bazi1[temp1 % 5];
        String dir2 = bazi2[temp1];
        String dir3 = bazi3[temp1];
        String dir4 = bazi4[temp1];
        String dir5 = bazi5[temp1];
        String dir6 = "";
        // 生门 and 死门 come from two 60-entry lists indexed by the full cycle position, not just by
        // the stem.
        int temp2 = remainder % 60;
        dir6 = shangpingHour[temp2];
        String dir7 = "";
        String[] bazi7 = ("东南&西南&正东&正东&正东&正东&西北&西北&正北&正北&正北&正北&" +
                "正南&正南&正南&东南&东南&东南&正西&正西&正西&东北&东北&东北&西南&西南&西南&" +
                "正东&正东&正东&西北&西北&西北&正北&正北&正北&正南&正南&正南&东南&东南&正西&" +
                "正西&正西&正西&东北&东北&东北&西南&西南&西南&正东&正东&正东&西北&西北&西北&" +
                "正北&正南&正北").split("&");
        dir7 = bazi7[temp2];

        // For remainder 0 the result starts 财神—东北&喜神—东北&福神—东南 and ends 生门—东北&死门—东南.
        // AlmanacManager's part indices 0, 2, 6 and 1 depend on this order.
        fortune = bazi[0] + "—" + dir0 + "&"
                + bazi[1] + "—" + dir1 + "&"
                + bazi[2] + "—" + dir2 + "&"
                + bazi[3] + "—" + dir3 + "&"
                + bazi[4] + "—" + dir4 + "&"
                + bazi[5] + "—" + dir5 + "&"
                + bazi[6] + "—" + dir6 + "&"
                + bazi[7] + "—" + dir7;
        return fortune;
    }
}
