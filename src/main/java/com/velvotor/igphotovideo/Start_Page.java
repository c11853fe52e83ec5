package com.velvotor.igphotovideo;

import androidx.appcompat.app.AppCompatActivity;

public class Start_Page extends AppCompatActivity {
}
