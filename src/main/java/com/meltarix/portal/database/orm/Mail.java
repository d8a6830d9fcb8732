/*
 * An immutable value for one mail row. Every field is final, set once in the constructor, and read
 * by MailRepository through the getters.
 */
package com.meltarix.portal.database.orm;

/** A mail of the app's mail store; an inbox ad is stored as a mail with its ad's uuid as uid. */
public class Mail {
    private final String uid;
    private final String accountUuid;
    private final String folder;
    private final String subject;
    private final String sender;
    private final long date;
    private final boolean inboxAd;

    /**
     * InboxAdDownloader passes the targeting section as the folder and true for inboxAd.
     */
    public Mail(String uid, String accountUuid, String folder, String subject, String sender, long date, boolean inboxAd) {
        this.uid = uid;
        this.accountUuid = accountUuid;
        this.folder = folder;
        this.subject = subject;
        this.sender = sender;
        this.date = date;
        this.inboxAd = inboxAd;
    }

    public String getUid() {
        return uid;
    }

    public String getAccountUuid() {
        return accountUuid;
    }

    public String getFolder() {
        return folder;
    }

    public String getSubject() {
        return subject;
    }

    public String getSender() {
        return sender;
    }

    public long getDate() {
        return date;
    }

    /**
     * Because the getter is named isInboxAd, Kotlin reads it as the property isInboxAd, as
     * MailRepository does.
     */
    public boolean isInboxAd() {
        return inboxAd;
    }
}
