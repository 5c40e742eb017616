// Declares the platform's Notification as a parcelable for the .aidl files in stubs/.
package android.app;

parcelable Notification;
