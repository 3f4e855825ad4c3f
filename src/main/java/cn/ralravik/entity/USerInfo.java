package cn.ralravik.entity;

import java.io.Serializable;

/**
 * The account service's reply to login, registration and profile calls of the older screens: a
 * code (0 success) and the user as result (Gson maps the fields by name).
 */
public class USerInfo implements Serializable {

    private int code;
    private Info result;

    public int getCode() {
        return code;
    }

    public Info getResult() {
        return result;
    }

    public void setResult(Info result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "USerInfo{code=" + code + ", result=" + result + '}';
    }

    /**
     * 用户资料.
     */
    public static class Info implements Serializable {

        private int userId;
        private String userName;
        private int userType;
        private String email;
        private String phone;
        private String password;
        private String nickName;
        private String headIcon;
        private int sex;
        private int birthYear;
        private int userAge;
        private float height;
        private float weight;
        private int goalStep;
        private int goalSleep;
        private int goalDistance;
        private int goalDuration;
        private int goalCalorie;
        private String token;
        private String registTime;
        private int modifyFlag;
        private String qqId;
        private String weixinId;
        private String weiboId;
        private String thirdId;
        private int thirdType;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getUserType() {
            return userType;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public void setHeadIcon(String headIcon) {
            this.headIcon = headIcon;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getBirthYear() {
            return birthYear;
        }

        public void setBirthYear(int birthYear) {
            this.birthYear = birthYear;
        }

        public void setUserAge(int userAge) {
            this.userAge = userAge;
        }

        public float getHeight() {
            return height;
        }

        public void setHeight(float height) {
            this.height = height;
        }

        public float getWeight() {
            return weight;
        }

        public void setWeight(float weight) {
            this.weight = weight;
        }

        public int getGoalStep() {
            return goalStep;
        }

        public void setGoalStep(int goalStep) {
            this.goalStep = goalStep;
        }

        public int getGoalSleep() {
            return goalSleep;
        }

        public int getGoalDistance() {
            return goalDistance;
        }

        public int getGoalDuration() {
            return goalDuration;
        }

        public int getGoalCalorie() {
            return goalCalorie;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getRegistTime() {
            return registTime;
        }

        public void setRegistTime(String registTime) {
            this.registTime = registTime;
        }

        public int getModifyFlag() {
            return modifyFlag;
        }

        public String getQqId() {
            return qqId;
        }

        public void setQqId(String qqId) {
            this.qqId = qqId;
        }

        public String getWeixinId() {
            return weixinId;
        }

        public void setWeixinId(String weixinId) {
            this.weixinId = weixinId;
        }

        public void setWeiboId(String weiboId) {
            this.weiboId = weiboId;
        }

        public String getThirdId() {
            return thirdId;
        }

        public void setThirdId(String thirdId) {
            this.thirdId = thirdId;
        }

        public int getThirdType() {
            return thirdType;
        }

        @Override
        public String toString() {
            return "Info{userId=" + userId +
                ", userName='" + userName + '\'' +
                ", userType=" + userType +
                ", email='" + email + '\'' +
                ", phone='" + phone + '\'' +
                ", password='" + password + '\'' +
                ", nickName='" + nickName + '\'' +
                ", headIcon='" + headIcon + '\'' +
                ", sex=" + sex +
                ", birthYear=" + birthYear +
                ", userAge=" + userAge +
                ", height=" + height +
                ", weight=" + weight +
                ", goalStep=" + goalStep +
                ", goalSleep=" + goalSleep +
                ", goalDistance=" + goalDistance +
                ", goalDuration=" + goalDuration +
                ", goalCalorie=" + goalCalorie +
                ", token='" + token + '\'' +
                ", registTime='" + registTime + '\'' +
                ", modifyFlag=" + modifyFlag +
                ", qqId='" + qqId + '\'' +
                ", weixinId='" + weixinId + '\'' +
                ", weiboId='" + weiboId + '\'' +
                ", thirdId='" + thirdId + '\'' +
                ", thirdType=" + thirdType +
                    '}';
        }
    }
}
