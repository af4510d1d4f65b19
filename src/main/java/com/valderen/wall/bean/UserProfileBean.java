/*
 * Holds a user's profile as a serializable value: nickname, avatar URL, email, bio, level and
 * level name, plus a reason string.
 */
package com.valderen.wall.bean;

import java.io.Serializable;

public final class UserProfileBean implements Serializable {
    /**
     * The text fields start as empty strings, so getters return "" rather than null for a fresh
     * profile. reason alone has no initializer and starts as null.
     */
    private String nickname = "";

    private String avatarUrl = "";

    /**
     * Starts at 0, and getLevel returns it.
     */
    private int level = 0;

    private String reason;

    private String levelName = "";

    private String email = "";

    private String bio = "";

    public final String getNickname() {
        return nickname;
    }

    public final void setReserved(String reserved) {
    }

    public final String getAvatarUrl() {
        return avatarUrl;
    }

    public final String getEmail() {
        return email;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final String getReason() {
        return reason;
    }

    public final String getLevelName() {
        return levelName;
    }

    public final String getBio() {
        return bio;
    }

    public final void setReason(String reason) {
        this.reason = reason;
    }

    public final void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public final void setBio(String bio) {
        this.bio = bio;
    }

    public final int getLevel() {
        return level;
    }

    public final void resetLevel(int level) {
        this.level = 0;
    }
}
