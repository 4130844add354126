/*
 * Basic user profile shared by UserDetail and AccountInfo. Gson fills it, data binding watches
 * some of its setters, and it moves between Android components as a Parcelable. setIntro,
 * setNickname, setAvatar and setBirthday call notifyPropertyChanged with their property ids, but
 * setId and setGender do not. All sixteen fields are parceled in one fixed order that
 * writeToParcel and the Parcel constructor share.
 */
package me.oblato.ryze.data.model;

import android.databinding.BaseObservable;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserProfile extends BaseObservable implements Parcelable {
    @SerializedName("id")
    private int id;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("gender")
    private int gender;
    /**
     * Starts at -1. It stays -1 when the JSON has no birthday key or when the no-argument
     * constructor is used.
     */
    @SerializedName("birthday")
    private long birthday = -1;
    @SerializedName("intro")
    private String intro;
    @SerializedName("city")
    private int city;
    @SerializedName("lastTime")
    private long lastTime;
    @SerializedName("job")
    private String job;
    @SerializedName("sales")
    private int sales;
    @SerializedName("uniCode")
    private String uniCode;
    @SerializedName("rank")
    private int rank;

    @SerializedName("serverNum")
    private int serverNum;
    @SerializedName("orderCount")
    private int orderCount;
    @SerializedName("dateText")
    private String dateText;
    @SerializedName("tagText")
    private String tagText;

    public UserProfile(){

    }

    /**
     * Sets the twelve core fields: desc goes to intro, activeTime to lastTime and code to uniCode.
     * serverNum, orderCount, dateText and tagText stay at their defaults.
     */
    public UserProfile(int id, String nickname, String avatar, int gender, long birthday,
          String desc, int city, long activeTime, String job, int sales, String code, int rank
    ) {
        this.id = id;
        this.nickname = nickname;
        this.avatar = avatar;
        this.gender = gender;
        this.birthday = birthday;
        intro = desc;
        this.city = city;
        lastTime = activeTime;
        this.job = job;
        this.sales = sales;
        uniCode = code;
        this.rank = rank;
    }

    /**
     * Reads in the exact order of writeToParcel, with serverNum before rank and orderCount after
     * it. Reading in the order the fields are declared would swap those values.
     */
    protected UserProfile(Parcel in) {
        id = in.readInt();
        nickname = in.readString();
        avatar = in.readString();
        gender = in.readInt();
        birthday = in.readLong();
        intro = in.readString();
        city = in.readInt();
        lastTime = in.readLong();
        job = in.readString();
        sales = in.readInt();
        uniCode = in.readString();
        serverNum = in.readInt();
        rank = in.readInt();
        orderCount = in.readInt();
        dateText = in.readString();
        tagText = in.readString();
    }


    /**
     * The framework uses this to rebuild UserProfile objects and arrays from a Parcel.
     */
    public static final Creator<UserProfile> CREATOR = new Creator<UserProfile>() {
        @Override
        public UserProfile createFromParcel(Parcel in) {
            return new UserProfile(in);
        }

        @Override
        public UserProfile[] newArray(int size) {
            return new UserProfile[size];
        }
    };

    public String getIntro() {
        return intro;
    }

    public void setIntro(String desc) {
        intro = desc;
        notifyPropertyChanged(11);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickName) {
        nickname = nickName;
        notifyPropertyChanged(15);
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
        notifyPropertyChanged(1);
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
        notifyPropertyChanged(2);
    }

    public int getCity() {
        return city;
    }

    public long getLastTime() {
        return lastTime;
    }

    public String getJob() {
        return job;
    }

    public int getSales() {
        return sales;
    }

    public String getUniCode() {
        return uniCode;
    }

    public int getServerNum(){
        return serverNum;
    }

    public int getRank(){
        return rank;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the layout that the Parcel constructor reads. A field added here must be read at the
     * same position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeInt(gender);
        dest.writeLong(birthday);
        dest.writeString(intro);
        dest.writeInt(city);
        dest.writeLong(lastTime);
        dest.writeString(job);
        dest.writeInt(sales);
        dest.writeString(uniCode);
        dest.writeInt(serverNum);
        dest.writeInt(rank);
        dest.writeInt(orderCount);
        dest.writeString(dateText);
        dest.writeString(tagText);
    }

    /**
     * Returns id, the same value as getId.
     */
    public int getUserId() {
        return id;
    }

    /**
     * Multiplies lastTime by 1000 in long arithmetic, turning a seconds value such as 1,700,000
     * into 1,700,000,000 milliseconds.
     */
    public long getLastActiveTime() {
        return lastTime * 1000;
    }

    /**
     * Returns birthday under another name.
     */
    public long getTimestamp() {
        return birthday;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public String getDateText() {
        return dateText;
    }

    public String getTagText() {
        return tagText;
    }
}
