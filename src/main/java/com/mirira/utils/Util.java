/*
 * Static helpers that turn a Bitmap into PNG bytes, download a URL body into memory, read a byte
 * range from a file, parse ints with a fallback, check and open the app's notification settings,
 * trim a zero fraction from a number string, paint a color gradient over a TextView's text, save a
 * ViewGroup snapshot as a JPEG and add it to the gallery, and check whether a package is
 * installed. The methods keep no state; TAG and MAX_DECODE_PICTURE_SIZE are the only fields.
 * getHtmlByteArray passes its response stream to inputStreamToByte, and cropImage passes the
 * view's drawing cache to saveBitmap.
 */
package com.mirira.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.mirafen.lib_base.utils.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class Util {
    private static final String TAG = "SDK_Sample.Util";
    private static final int MAX_DECODE_PICTURE_SIZE = 1920 * 1440;

    /**
     * 将图片内容解析成字节数组
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling happens only after compress has written every byte into output, so the result
        // is complete; when needRecycle is true the caller must not draw or reuse bmp afterwards.
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Returns the whole response body, or null when the URL is malformed, the connection fails or
     * the status is not 200. In each of those cases inStream stays null, inputStreamToByte hits a
     * NullPointerException on read, catches it and returns null.
     */
    public static byte[] getHtmlByteArray(final String url) {
        URL htmlUrl;
        InputStream inStream = null;
        HttpURLConnection connection = null;
        try {
            htmlUrl = new URL(url);
            connection = (HttpURLConnection) htmlUrl.openConnection();
            // Only a 200 response is read; a 404 or a redirect status leaves inStream null and the
            // method returns null.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                inStream = connection.getInputStream();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        byte[] data = inputStreamToByte(inStream);
        if (inStream != null) {
            try {
                inStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The connection is dropped only after the stream has been read and closed.
        if (connection != null) {
            connection.disconnect();
        }
        return data;
    }

    /**
     * Copies one byte per read call until read returns -1, so memory grows with the whole stream.
     * The stream is not closed here; the caller owns it. Any exception, including a null stream,
     * makes the method return null.
     */
    public static byte[] inputStreamToByte(InputStream is) {
        try {
            ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
            int ch;
            while ((ch = is.read()) != -1) {
                bytestream.write(ch);
            }
            byte[] imgdata = bytestream.toByteArray();
            bytestream.close();
            return imgdata;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 从文件系统指定路径(offset开始，len长)读取
     */
    public static byte[] readFromFile(String fileName, int offset, int len) {
        if (fileName == null) {
            return null;
        }

        byte[] buffer = null;
        File file = new File(fileName);
        if (!file.exists()) {
            Log.i(TAG, "readFromFile: file not found");
            return null;
        }

        // A len of -1 means the whole file length, so it only passes the range check below with
        // offset 0: a 100-byte file with offset 10 gives 10 + 100 = 110, which is over 100, and
        // returns null.
        if (len == -1) {
            len = (int) file.length();
        }
        Log.d(TAG, "readFromFile : offset = " + offset + " len = " + len + " offset + len = " + (offset + len));

        if (offset < 0) {
            Log.e(TAG, "readFromFile invalid offset:" + offset);
            return null;
        }
        if (len <= 0) {
            Log.e(TAG, "readFromFile invalid len:" + len);
            return null;
        }
        // The range must end inside the file: on a 100-byte file, offset 10 with len 90 is
        // accepted and len 91 returns null.
        if ((offset + len) > (int) file.length()) {
            Log.e(TAG, "readFromFile invalid file len:" + file.length());
            return null;
        }

        // If the open fails, buffer is still null and null is returned; if seek or readFully
        // fails, the already allocated, partly filled buffer is returned instead.
        try {
            RandomAccessFile in = new RandomAccessFile(fileName, "r");
            buffer = new byte[len];
            in.seek(offset);
            in.readFully(buffer);
            in.close();
        } catch (Exception e) {
            Log.e(TAG, "readFromFile : errMsg = " + e.getMessage());
            e.printStackTrace();
        }

        return buffer;
    }

    /**
     * Null or empty str returns defalt without parsing; "42" gives 42, and text such as "12a"
     * throws NumberFormatException inside the try and also gives defalt.
     */
    public static int parseInt(String str, int defalt) {

        int value = 0;

        try {
            if (str != null && str.length() > 0) {
                value = Integer.parseInt(str);
            } else {
                value = defalt;
            }

        } catch (Exception e) {

            value = defalt;
        }

        return value;

    }

    /**
     * 手机系统方法，判断是否开了通知
     */
    public static boolean isNotificationEnabled(Context context) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        boolean areNotificationsEnabled = manager.areNotificationsEnabled();
        if (areNotificationsEnabled) {
            return true;
        }
        return false;
    }


    //跳转到通知管理页面：
    public static void toSetting(Activity activity) {
        // Picks the intent by API level: O and above pass the package through the standard extra;
        // Lollipop up to below O pass "app_package" and "app_uid" extras instead; KitKat opens the
        // app details page; below KitKat nothing is started.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            //直接跳转到应用通知设置的代码：
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
            activity.startActivity(intent);
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
            activity.startActivity(intent);
        } else if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
        }
    }

    /**
     * 解决title有几率出现bug的方法（也就是最后一位数为0的弊端
     */
    public static String getNonZeroFloat(String title){
        // Drops the fraction only when it parses as integer zero: "5.0" and "5.00" become "5",
        // "5.10" and "5" stay as they are, and null or "" gives "". For "5." split yields no
        // second element, s[1] throws, and the title is returned unchanged.
        if (null == title || "".equals(title)) {
            return "";
        }
        if (title.contains(".")) {
            try {
                String[] s = title.split("\\.");
                String s1 = s[1];
                int integer = Integer.parseInt(s1);
                if(integer==0){
                    title =  s[0];
                }
            }catch (Exception e){

            }
        }
        return  title;
    }

    /**
     * @param c1 开始颜色
     * @param c2  结束颜色
     */
    public static void setTextViewStyles(TextView textView , int c1  , int c2){
        int length = textView.getText().length();
        // The text width is estimated as text size times character count: 14px text with 10
        // characters gives 140px, so c1 sits at x 0, c2 at x 140, and CLAMP keeps c2 past that.
        float width = textView.getPaint().getTextSize() * length;
        LinearGradient linearGradient = new LinearGradient(0, 0, width, 0,
                c1,
                c2,
                Shader.TileMode.CLAMP);
        textView.getPaint().setShader(linearGradient);
        textView.invalidate();
    }


    public static void cropImage(Context context , ViewGroup viewGroup){
        // The drawing cache has to be enabled and built before getDrawingCache returns a bitmap,
        // and it is turned off again only after saveBitmap has finished with it.
        viewGroup.setDrawingCacheEnabled(true);
        viewGroup.buildDrawingCache();
        saveBitmap(context , viewGroup.getDrawingCache());
        viewGroup.setDrawingCacheEnabled(false);
    }

    public static void saveBitmap(Context context, Bitmap bitmap) {
        // Each snapshot gets its own name from the current time in milliseconds, under a crop_pic
        // folder in the app's external cache directory.
        String filePath = context.getExternalCacheDir()+"/crop_pic/";
        String picName = System.currentTimeMillis() + ".jpg";
        File file = new File(filePath, picName);
        try {
            File cacheFile = new File(filePath);
            if (!cacheFile.exists()) {
                cacheFile.mkdirs();
            } else {
                cacheFile.delete();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // JPEG at quality 100; the stream is flushed and closed before the gallery insert
            // reads the file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        // 其次把文件插入到系统图库
        try {
            // Copies the file into the gallery under picName. If this throws
            // FileNotFoundException, the trace is printed and no success message is shown.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),file.getAbsolutePath(), picName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        // 最后通知图库更新
        String s = Environment.getExternalStorageDirectory().getPath();
        // The scan request points at the root of external storage rather than at the saved file,
        // and the toast is reached only when the write and the gallery insert have both succeeded.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + s)));
        ToastUtils.showCenterToast("截屏成功，请在相册中查看~");
    }

    /**
     * A null or empty name returns false without querying; otherwise the installed package list
     * fetched with flags 0 is scanned in order for an exact packageName match.
     */
    public static boolean checkAppInstalled(Context context, String pkgName){
        if (pkgName == null || pkgName.isEmpty()) {
            return false;
        }
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null && !pinfo.isEmpty()) {
            for (int i = 0; i < pinfo.size(); i++) {
                if (pkgName.equals(pinfo.get(i).packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

}
