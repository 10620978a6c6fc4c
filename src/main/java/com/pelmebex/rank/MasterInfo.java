package com.pelmebex.rank;

/**
 * The expert (master) behind a ranked entry: user id, nickname and avatar url.
 */
public class MasterInfo {
    public String id;
    public String nickname;
    public String avatarUrl;
}
