package com.velvotor.igphotovideo.ContentShow;

import androidx.appcompat.app.AppCompatActivity;

public class ShowPicture extends AppCompatActivity {
}
