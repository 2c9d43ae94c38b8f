package com.dalvolix.tweeteditorfortweeter.activties;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.dalvolix.tweeteditorfortweeter.R;
import com.dalvolix.tweeteditorfortweeter.Utils.CustomeGridView;
import com.dalvolix.tweeteditorfortweeter.Utils.Glob;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The saved list: the .jpeg files of Glob.FOLDER_PATH, newest first, as pictures in a grid.
 */
public class SavedPostActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.savedpost_activity);

        // The list is refilled from the folder, so it shows what is on disk and nothing else.
        Glob.IMAGEALLARY.clear();
        File[] files = new File(Glob.FOLDER_PATH).listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // endsWith is case-sensitive, so only the exact ".jpeg" ending is listed; ".jpg",
                // ".JPEG" and ".png" files stay out.
                return name.endsWith(".jpeg");
            }
        });
        // listFiles gives null when the folder does not exist yet.
        if (files != null) {
            // Newest first: files are ordered by modification time and then by name, and the whole
            // order is reversed. Two files saved a minute apart list the later one first, and
            // equal times list the greater name first.
            Arrays.sort(files, Comparator.comparingLong(File::lastModified).thenComparing(File::getName).reversed());
            for (File file : files) {
                Glob.IMAGEALLARY.add(file.getAbsolutePath());
            }
        }

        CustomeGridView grid = findViewById(R.id.gridSaved);
        // Resource id 0 is never inflated, since getView builds its own cells; the adapter reads
        // Glob.IMAGEALLARY itself.
        grid.setAdapter(new ArrayAdapter<String>(this, 0, Glob.IMAGEALLARY) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = (ImageView) convertView;
                if (image == null) {
                    // A square cell as wide as its column, so that it has a size before Glide loads.
                    image = new ImageView(getContext());
                    image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ((GridView) parent).getColumnWidth()));
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                // A recycled cell gets a new Glide request for its new position, and
                // Glide.with(this activity) ties the load to the activity's lifecycle.
                Glide.with(SavedPostActivity.this).load(new File(getItem(position))).into(image);
                return image;
            }
        });
    }
}
