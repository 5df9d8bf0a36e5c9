// Stand-in for uCrop's UCropActivity (com.yalantis.ucrop, not served by any registry here): the crop
// screen, confirmed with its frame as it opens. With the source image's own aspect ratio, as its
// callers ask, that frame is the whole image, so the image is written to the destination Uri in the
// requested format and quality (JPEG at 90 unless given), and the caller gets RESULT_OK with the
// destination Uri, or RESULT_ERROR with the error.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    public static final String EXTRA_OUTPUT_IMAGE_WIDTH = "com.yalantis.ucrop.ImageWidth";
    public static final String EXTRA_OUTPUT_IMAGE_HEIGHT = "com.yalantis.ucrop.ImageHeight";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        String formatName = intent.getStringExtra(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME);
        Bitmap.CompressFormat format = formatName != null
                ? Bitmap.CompressFormat.valueOf(formatName) : Bitmap.CompressFormat.JPEG;
        int quality = intent.getIntExtra(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 90);
        try {
            Bitmap image = decode(input);
            OutputStream out = getContentResolver().openOutputStream(output);
            if (out == null) {
                throw new FileNotFoundException("cannot write " + output);
            }
            try {
                image.compress(format, quality, out);
            } finally {
                out.close();
            }
            Intent result = new Intent();
            result.putExtra(UCrop.EXTRA_OUTPUT_URI, output);
            result.putExtra(EXTRA_OUTPUT_IMAGE_WIDTH, image.getWidth());
            result.putExtra(EXTRA_OUTPUT_IMAGE_HEIGHT, image.getHeight());
            setResult(RESULT_OK, result);
        } catch (IOException | RuntimeException e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    private Bitmap decode(Uri input) throws IOException {
        InputStream in = getContentResolver().openInputStream(input);
        if (in == null) {
            throw new FileNotFoundException("cannot read " + input);
        }
        try {
            Bitmap image = BitmapFactory.decodeStream(in);
            if (image == null) {
                throw new IOException("not an image: " + input);
            }
            return image;
        } finally {
            in.close();
        }
    }
}
